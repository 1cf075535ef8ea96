/*
 * Two tests drive account screens against the test server through the AccountTestBase helpers. The
 * first edits a logged-in user's grades on MyGradeActivity and checks that the saved score and
 * subjects reach the Mine tab. The second hands a WeChat user-info answer to WxUserInfoCallback,
 * then follows the phone binding through to profile completion. Later screens are reached with
 * open(), which waits for the app itself to start them, so the assertions follow the app's own
 * navigation.
 */
package com.dalvivan.drasanix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.BindPhoneActivity;
import com.dalvivan.drasanix.act.EditBindPersonalFirstActivity;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.MyGradeActivity;
import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.index.MineFragment;
import app.wxcallback.WxUserInfoCallback;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Changing one's grades on MyGradeActivity, and binding a phone after a WeChat login. */
public class GradesAndPhoneTest extends AccountTestBase {

    @Test
    public void changedGradesReachTheMineTabAndKeepTheirRules() {
        // Province "11", score 600 and three subjects are saved up front, so the grade screen
        // below opens showing 北京 and 600.
        loginWithProfile("13500000001", "11", 600, "物理,化学,生物", "");
        MainActivity main = launch(MainActivity.class);
        MineFragment mine = MineTest.mineTab(main);
        click(mine.getView(), R.id.mine_change);
        MyGradeActivity grade = open(MyGradeActivity.class);
        assertEquals("北京", grade.provinceView.getText().toString());
        assertEquals("600", grade.scoreInput.getText().toString());
        // Mode 2 with three subjects already checked: tapping row 5 is refused, tapping row 4
        // unchecks it and leaves two (confirm disabled), and tapping row 5 again now checks it,
        // giving three and re-enabling confirm. The final title shows row 4 held 生物 and row 5 地理.
        assertEquals(2, grade.selectionMode);
        tap(grade.subjectList, 5);
        assertFalse("a fourth subject is refused", grade.displayedItems.get(5).isChecked);
        tap(grade.subjectList, 4);
        assertFalse(grade.confirmButton.isEnabled());
        tap(grade.subjectList, 5);
        assertTrue(grade.confirmButton.isEnabled());
        // A score of 800 is refused with the score message and the screen stays open; 610 is then
        // accepted.
        grade.scoreInput.setText("800");
        grade.confirmButton.performClick();
        assertEquals("请输入正确的分数", ShadowToast.getTextOfLatestToast());
        // pause() runs before confirm is pressed a second time.
        pause();
        grade.scoreInput.setText("610");
        grade.confirmButton.performClick();
        waitUntil(grade::isFinishing);
        // The Mine tab reloads on its own schedule, so the test waits for the new "610分" prefix
        // before comparing the whole title.
        waitUntil(() -> mine.gradeTitleText.getText().toString().startsWith("610分"));
        assertEquals("610分 物理,化学,地理/", mine.gradeTitleText.getText().toString());
    }

    @Test
    public void newWeChatUserBindsAPhoneUnlessAnotherAccountHoldsItThenCompletesTheProfile() throws Exception {
        // Logging in with 13500000002 gives that number to an account, which is why binding it
        // below is refused.
        login("13500000002");
        launch(RegisterActivity.class);
        // Screens started so far, such as login screens opened by logged-out calls, are discarded
        // so open() below sees only what the callback starts.
        started();
        // WeChat's user info, as its SDK answers it, goes through the app's callback to user/thirdLogin.
        String info = "{\"nickname\":\"微信用户\",\"sex\":1,\"headimgurl\":\"\",\"country\":\"CN\",\"openid\":\"o-standin-1\","
                + "\"province\":\"Hubei\",\"unionid\":\"u-standin-1\",\"city\":\"Wuhan\"}";
        Request request = new Request.Builder().url(server.baseUrl()).build();
        // onResponse is called directly with a null call and a hand-built 200 response. The
        // callback therefore runs without any request to WeChat. The request exists only because
        // OkHttp's Response.Builder needs one, along with a protocol, code and message.
        new WxUserInfoCallback(launch(WXEntryActivity.class), "o-standin-1").onResponse(null, new Response.Builder().request(request)
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(MediaType.get("application/json"), info)).build());
        BindPhoneActivity bind = open(BindPhoneActivity.class);
        bind.phoneInput.setText("13500000002");
        bind.smsInput.setText(smsCode("13500000002", bind.getSmsButton));
        bind.confirmButton.performClick();
        // The server's refusal comes back asynchronously as a toast. BindPhoneActivity must not
        // finish on it.
        waitUntil(() -> ShadowToast.showedToast("该手机号已绑定其他账号"));
        assertFalse(bind.isFinishing());
        pause();
        bind.phoneInput.setText("13500000004");
        bind.smsInput.setText(smsCode("13500000004", bind.getSmsButton));
        bind.confirmButton.performClick();
        // With a number no account holds, binding succeeds, the app moves on to profile completion
        // and BindPhoneActivity finishes.
        open(EditBindPersonalFirstActivity.class);
        assertTrue(bind.isFinishing());
        MineFragment mine = MineTest.mineTab(launch(MainActivity.class));
        // The Mine tab shows the newly bound number, so the account now uses it.
        assertEquals("用户 13500000004", mine.phoneNumText.getText().toString());
    }
}
