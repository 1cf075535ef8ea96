/*
 * Checks MineFragment, the fourth fragment of MainActivity, for a logged-out and a logged-in user,
 * and UserInfoActivity reached from it. mineTab is shared with the other account tests: it waits
 * until the tab's user data has a non-zero userId. The tests cover the guest labels and
 * help-centre URL, then the logged-in labels with the VIP date. They also check an avatar upload
 * through chooseAvatar, whose new URL must reach both the user's file screen and the tab.
 */
package com.dalvivan.drasanix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.act.UserInfoActivity;
import com.dalvivan.drasanix.act.WebActivity;

import org.junit.Test;

import app.index.MineFragment;

/** The Mine tab (with its help centre) for a logged-out and a logged-in user, and the user's file with its avatar upload. */
public class MineTest extends AccountTestBase {

    static MineFragment mineTab(MainActivity main) {
        // Index 3 of MainActivity.fragments is taken as the Mine tab; the cast fails if the order
        // differs.
        MineFragment mine = (MineFragment) main.fragments.get(3);
        waitUntil(() -> mine.mineInfo.userId != 0);
        return mine;
    }

    @Test
    public void loggedOutTabOffersLoginAndTheHelpCentreAndCallsNeedingItOpenTheLoginScreen() {
        MainActivity main = launch(MainActivity.class);
        // The logged-out test reads fragment 3 directly instead of through mineTab, and checks the
        // guest labels without waiting.
        MineFragment mine = (MineFragment) main.fragments.get(3);
        assertEquals("点击登录", mine.phoneNumText.getText().toString());
        assertEquals("会员到期:暂未开通", mine.vipExpireText.getText().toString());
        // The tab's own user call answers 4010: the login screen opens over MainActivity, which stays.
        open(RegisterActivity.class);
        assertFalse(main.isFinishing());
        // The help centre is no personal data: a guest's profile carries it too.
        waitUntil(() -> mine.mineInfo.helpCenterUrl != null);
        click(mine.getView(), R.id.mine_help);
        WebActivity help = open(WebActivity.class);
        assertEquals(server.baseUrl() + "page/help", shadowOf(help.webView).getLastLoadedUrl());
    }

    @Test
    public void tabShowsTheUserWhoseFileOpensFromIt() {
        int id = loginWithProfile("13700000001", "11", 600, "物理,化学,生物", "").userId;
        // VIP is turned on at the server before MainActivity loads, so the tab shows an expiry
        // date.
        server.setVip(id, true);
        MineFragment mine = mineTab(launch(MainActivity.class));
        assertEquals("用户 13700000001", mine.phoneNumText.getText().toString());
        assertEquals("600分 物理,化学,生物/", mine.gradeTitleText.getText().toString());
        // The expected label is built from mineInfo.vipTime itself, and the next line makes sure
        // that value isn't empty, so the comparison says something.
        assertEquals("会员到期: " + mine.mineInfo.vipTime, mine.vipExpireText.getText().toString());
        assertFalse(mine.mineInfo.vipTime.isEmpty());
        click(mine.getView(), R.id.ll_mine_to_login);
        UserInfoActivity info = open(UserInfoActivity.class);
        assertEquals("用户0001", info.nickText.getText().toString());
        assertEquals("已绑定", info.phoneBindText.getText().toString());
        // Only the province comes through, followed by the two separators of the empty parts after
        // it.
        assertEquals("北京··", info.locationText.getText().toString());
        assertTrue(info.gradeText.getText().toString().startsWith("物理,化学,生物/600分/"));
    }

    @Test
    public void avatarPickedFromTheAlbumIsUploadedAndShownEverywhere() {
        login("13700000002");
        MineFragment mine = mineTab(launch(MainActivity.class));
        click(mine.getView(), R.id.ll_mine_to_login);
        UserInfoActivity info = open(UserInfoActivity.class);
        chooseAvatar(info, R.id.rl_change_logo);
        // The upload finishes asynchronously. The test waits until the screen's picUrl equals its
        // own mineInfo.avatar, checks it is a file on the test server, then waits for the tab to
        // get the same URL.
        waitUntil(() -> info.picUrl != null && info.picUrl.equals(info.mineInfo.avatar));
        assertTrue(info.picUrl.startsWith(server.baseUrl() + "files/u"));
        waitUntil(() -> info.picUrl.equals(mine.mineInfo.avatar));
    }
}
