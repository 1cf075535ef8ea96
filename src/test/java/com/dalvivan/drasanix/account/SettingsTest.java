/*
 * Goes through SettingsActivity and the screens behind it: the version text, and the cache size
 * before and after a file is written and the cache is cleared. It also covers logout behind a
 * confirm dialog, and the avatar change on AcountManagerActivity. Finally ClearAcountActivity
 * cancels the account once a reason is given, and the same phone then signs up as a new account.
 * settingsOf reaches settings through the Mine tab's button, and press clicks dialog buttons by
 * their text.
 */
package com.dalvivan.drasanix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.AcountManagerActivity;
import com.dalvivan.drasanix.act.ClearAcountActivity;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.SettingsActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.index.MineFragment;

/** Settings: version and cache, logout, and the account screen with its cancellation. */
public class SettingsTest extends AccountTestBase {

    private static SettingsActivity settingsOf(MineFragment mine) {
        // Settings is opened from the tab's button, so open() waits for the app to start it.
        click(mine.getView(), R.id.mine_settings);
        return open(SettingsActivity.class);
    }

    /** Clicks the dialog button that shows the label, as the user picks it. */
    private static void press(View v, String label) {
        // The whole view tree is searched depth first, and every TextView whose text equals the
        // label is clicked. Dialog buttons are TextViews, so they match. The search doesn't stop
        // after a match.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                press(((ViewGroup) v).getChildAt(i), label);
            }
        }
    }

    @Test
    public void showsTheVersionAndTheCacheSizeWhichClearingEmpties() throws IOException {
        SettingsActivity settings = launch(SettingsActivity.class);
        assertEquals("1.0", settings.newVersionText.getText().toString());
        String before = settings.cacheSizeText.getText().toString();
        // 3072 bytes are written to the cache dir, and the size is then read from a freshly
        // launched settings screen.
        File cached = new File(settings.getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3072]);
        }
        settings = launch(SettingsActivity.class);
        assertNotEquals(before, settings.cacheSizeText.getText().toString());
        // 3072 bytes show in KB.
        assertTrue(settings.cacheSizeText.getText().toString().endsWith("KB"));
        click(settings.getWindow().getDecorView(), R.id.rl_clear_data);
        assertFalse(cached.exists());
        // Clearing deletes the file and the label drops to "0.00B".
        assertEquals("0.00B", settings.cacheSizeText.getText().toString());
    }

    @Test
    public void logoutAsksFirstThenForgetsTheUser() {
        login("13600000001");
        MineFragment mine = MineTest.mineTab(launch(MainActivity.class));
        SettingsActivity settings = settingsOf(mine);
        settings.confirmButton.performClick();
        // Cancel closes the dialog and keeps the user logged in.
        press(latestDialog().getWindow().getDecorView(), "取消");
        assertFalse(latestDialog().isShowing());
        assertNotNull(GlobleApplication.instance.userInfo);
        pause();
        settings.confirmButton.performClick();
        // Starts queued so far are dropped, so the open(MainActivity) at the end matches only a
        // start caused by the logout.
        started();
        press(latestDialog().getWindow().getDecorView(), "确定");
        // Confirming logs out at once: userInfo is null, the tab shows the guest label and
        // settings finishes.
        assertNull(GlobleApplication.instance.userInfo);
        assertEquals("点击登录", mine.phoneNumText.getText().toString());
        assertTrue(settings.isFinishing());
        open(MainActivity.class);
    }

    @Test
    public void accountScreenChangesTheAvatarAndCancellationNeedsAReason() {
        int id = login("13600000002").userId;
        MineFragment mine = MineTest.mineTab(launch(MainActivity.class));
        SettingsActivity settings = settingsOf(mine);
        click(settings.getWindow().getDecorView(), R.id.rl_account_manager);
        AcountManagerActivity manager = open(AcountManagerActivity.class);
        assertEquals("用户0002", manager.nickNameView.getText().toString());
        assertEquals("13600000002", manager.phoneView.getText().toString());
        chooseAvatar(manager, R.id.rl_account_head);
        // The new avatar must reach both the account screen's headPath and the Mine tab before the
        // test goes on.
        waitUntil(() -> manager.headPath != null && manager.headPath.equals(mine.mineInfo.avatar));
        assertTrue(manager.headPath.startsWith(server.baseUrl() + "files/u"));
        click(manager.getWindow().getDecorView(), R.id.rl_clear_account);
        ClearAcountActivity clear = open(ClearAcountActivity.class);
        // A first press without a reason only reveals the reason form; confirm then stays
        // disabled.
        clear.confirmButton.performClick();
        assertEquals(View.VISIBLE, clear.fillReasonLayout.getVisibility());
        assertFalse(clear.confirmButton.isEnabled());
        // Ticking checkBox5 alone is not enough; text typed into passwordInput enables confirm.
        clear.checkBox5.performClick();
        assertFalse(clear.confirmButton.isEnabled());
        clear.passwordInput.setText("换了手机");
        assertTrue(clear.confirmButton.isEnabled());
        pause();
        // Starts queued so far are dropped, so open(MainActivity) below matches the start caused
        // by the cancellation.
        started();
        clear.confirmButton.performClick();
        waitUntil(clear::isFinishing);
        assertNull(GlobleApplication.instance.userInfo);
        open(MainActivity.class);
        // The server forgot the account: the same phone now makes a new one.
        signIn("13600000002");
        assertNotEquals(id, GlobleApplication.instance.userInfo.userId);
    }
}
