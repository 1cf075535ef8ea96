/*
 * Logs in through RegisterActivity with signIn and checks which screens the login starts: profile
 * completion after the test's first login, MainActivity after the second. Other tests check that a
 * screen opened before login finishes when login completes, and walk through a short phone number,
 * an unticked privacy box and a wrong SMS code. At the end of that walk no user is logged in. Each
 * test launches MainActivity first, as signIn requires.
 */
package com.dalvivan.drasanix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.act.SchoolDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Login by phone and SMS code: where it leads, the screens it closes, and its wrong entries. */
public class LoginTest extends AccountTestBase {

    /** Logs in and names the screens the login opened. */
    private static String loginOpens(String phone) {
        // signIn has already waited for RegisterActivity to finish, so started() below sees every
        // screen the login started.
        signIn(phone);
        // Calls made while logged out send the user to the login screen (code 4010): skip those.
        List<String> started = started();
        // Every RegisterActivity entry is dropped, so the first login here yields just
        // "EditBindPersonalFirstActivity".
        started.removeIf("RegisterActivity"::equals);
        return String.join(",", started);
    }

    @Test
    public void firstLoginOpensProfileCompletionAndLaterLoginsOpenMain() {
        launch(MainActivity.class);
        assertEquals("EditBindPersonalFirstActivity", loginOpens("13800000001"));
        // After login, userInfo holds the phone that was typed.
        assertEquals("13800000001", GlobleApplication.instance.userInfo.phneNum);
        assertEquals("MainActivity", loginOpens("13800000002"));
        assertEquals("13800000002", GlobleApplication.instance.userInfo.phneNum);
    }

    @Test
    public void screensLeftOpenForTheLoginCloseWhenItFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolDetailActivity.class);
        intent.putExtra("schoolId", 1);
        // The detail screen, opened with schoolId 1, stays behind the login and must be finishing
        // once signIn returns.
        SchoolDetailActivity detail = launch(SchoolDetailActivity.class, intent);
        launch(MainActivity.class);
        signIn("13800000003");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void wrongEntriesShowTheirMessageAndLogNoOneIn() {
        launch(MainActivity.class);
        RegisterActivity register = launch(RegisterActivity.class);
        // Ten digits, one short of a full number, so the SMS request is refused with the phone
        // error. No code is issued, as the assertNull for that number below shows.
        register.phoneEdit.setText("1380000000");
        register.getSmsCodeView.performClick();
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
        pause();
        register.phoneEdit.setText("13800000004");
        register.smsCodeEdit.setText(smsCode("13800000004", register.getSmsCodeView));
        assertNull(server.lastSmsCode("1380000000"));
        register.confirmButton.performClick();
        // A correct code with the privacy box unticked is stopped by the privacy toast.
        assertEquals("请勾选隐私政策", ShadowToast.getTextOfLatestToast());
        pause();
        // The chosen code is guaranteed to differ from the issued one: if the server issued
        // "000000", "111111" is typed, otherwise "000000".
        register.smsCodeEdit.setText("000000".equals(server.lastSmsCode("13800000004")) ? "111111" : "000000");
        register.privacyCheckBox.setChecked(true);
        register.confirmButton.performClick();
        // The check comes back from the server asynchronously, so the test waits for the
        // code-error toast.
        waitUntil(() -> ShadowToast.showedToast("验证码错误"));
        assertNull(GlobleApplication.instance.userInfo);
        assertFalse(register.isFinishing());
    }
}
