/*
 * Fills in a profile through option pickers, list taps and a typed score. The first screen is
 * EditBindPersonalFirstActivity; the next is PersonalCenterUpdateActivity. pick() chooses
 * province, school and finish year, tap() chooses subjects and grade, and the result is read back
 * from the Mine tab through mineShows. One test relies on the app opening
 * PersonalCenterUpdateActivity by itself after login (fromFirst false). The last one checks that
 * the school picker's districts follow a newly chosen province.
 */
package com.dalvivan.drasanix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.EditBindPersonalFirstActivity;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.PersonalCenterUpdateActivity;
import com.dalvivan.drasanix.act.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.index.MineFragment;

/** Profile completion after the first login, and the profile screen the app opens on code 4019. */
public class ProfileTest extends AccountTestBase {

    private static String mineShows(MainActivity main, String prefix) {
        // The saved profile reaches the tab later, so mineShows waits for the expected title
        // prefix. It then joins the grade title and user info with " | ".
        MineFragment mine = (MineFragment) main.fragments.get(3);
        waitUntil(() -> mine.gradeTitleText.getText().toString().startsWith(prefix));
        return mine.gradeTitleText.getText() + " | " + mine.userInfoText.getText();
    }

    @Test
    public void firstLoginAsksForTheProfileThenOpensMain() {
        launch(MainActivity.class);
        signIn("13900000001");
        EditBindPersonalFirstActivity first = open(EditBindPersonalFirstActivity.class);
        first.role2Button.performClick();
        first.provinceLayout.performClick();
        // province("33") turns the code into its row in the app's province list; the second
        // argument is ignored when the picker has one column.
        pick(province("33"), 0);
        assertEquals("浙江", first.provinceText.getText().toString());
        first.schoolLayout.performClick();
        // Choosing a school takes two pickers in a row; these rows lead to 上城区实验中学.
        pick(0, 1);
        pick(1, 0);
        assertEquals("上城区实验中学", first.schoolText.getText().toString());
        first.finishYearLayout.performClick();
        pick(2, 0);
        first.confirmButton.performClick();
        PersonalCenterUpdateActivity grades = open(PersonalCenterUpdateActivity.class);
        assertTrue(first.isFinishing());
        // Mode 3 here for province 33; province 42 gives mode 4 in the next test.
        assertEquals(3, grades.mode);
        // Subject rows 1, 3 and 5 come out as 物理,化学,地理 in the Mine title.
        tap(grades.subjectRecycler, 1);
        tap(grades.subjectRecycler, 3);
        tap(grades.subjectRecycler, 5);
        tap(grades.gradeRecycler, 2);
        grades.scoreFirstInput.setText("620");
        // Typing a score fills the rank field asynchronously; confirming before it is filled is
        // avoided.
        waitUntil(() -> grades.rankFirstInput.length() > 0);
        grades.confirmButton.performClick();
        // Saving starts MainActivity, and its Mine tab must show the new score, the 高三 grade and
        // the chosen school.
        String shown = mineShows(open(MainActivity.class), "620分");
        assertTrue(shown, shown.startsWith("620分 物理,化学,地理/ | 高三("));
        assertTrue(shown, shown.endsWith(" / 上城区实验中学"));
    }

    @Test
    public void code4019OpensTheProfileScreenWhoseSaveReachesTheMineTab() {
        launch(MainActivity.class);
        signIn("13900000002");
        MainActivity main = launch(MainActivity.class);
        // This screen is started by the app after login, not by the test, and fromFirst is false
        // for it.
        PersonalCenterUpdateActivity edit = open(PersonalCenterUpdateActivity.class);
        assertFalse(edit.fromFirst);
        click(edit.getWindow().getDecorView(), R.id.rl_select_province);
        pick(province("42"), 0);
        // Picking province 42 switches the screen to mode 4.
        assertEquals(4, edit.mode);
        edit.subjectTwo.performClick();
        tap(edit.subjectRecycler, 0);
        tap(edit.subjectRecycler, 1);
        tap(edit.subjectRecycler, 2);
        // After subjectTwo, taps on rows 0, 1 and 2 leave toSubjects as 化学,生物, which the title
        // later shows after 物理/.
        assertEquals("化学,生物", edit.updateReq.toSubjects);
        click(edit.getWindow().getDecorView(), R.id.rl_select_school);
        pick(0, 0);
        pick(0, 0);
        assertEquals("洪山区第一中学", edit.schoolView.getText().toString());
        tap(edit.gradeRecycler, 0);
        // As on the grade screen, 800 is refused with the score message and 580 is accepted.
        edit.scoreInput.setText("800");
        edit.confirmButton.performClick();
        assertEquals("请输入正确的分数", ShadowToast.getTextOfLatestToast());
        pause();
        edit.scoreInput.setText("580");
        edit.confirmButton.performClick();
        waitUntil(edit::isFinishing);
        // main was launched before the edit screen opened, so the test waits on that same
        // instance's tab.
        String shown = mineShows(main, "580分");
        assertTrue(shown, shown.startsWith("580分 物理/化学,生物 | 高一(") && shown.endsWith(" / 武汉市 / 洪山区第一中学"));
    }

    @Test
    public void editScreenFromTheUserFileShowsTheSavedProfile() {
        loginWithProfile("13900000003", "11", 600, "物理,化学,生物", "");
        MineFragment mine = MineTest.mineTab(launch(MainActivity.class));
        click(mine.getView(), R.id.ll_mine_to_login);
        UserInfoActivity info = open(UserInfoActivity.class);
        click(info.getWindow().getDecorView(), R.id.user_info_update);
        PersonalCenterUpdateActivity edit = open(PersonalCenterUpdateActivity.class);
        assertEquals("北京", edit.provinceView.getText().toString());
        assertEquals("600", edit.scoreInput.getText().toString());
        assertEquals("物理,化学,生物", edit.updateReq.firstSubjects);
        // loginWithProfile saved no school, so confirm stays disabled until one is picked.
        assertFalse("no school saved yet", edit.confirmButton.isEnabled());
        click(edit.getWindow().getDecorView(), R.id.rl_select_school);
        pick(0, 1);
        pick(2, 0);
        assertEquals("朝阳区外国语学校", edit.schoolView.getText().toString());
        assertTrue(edit.confirmButton.isEnabled());
        // Another province lists its own districts when the school is picked again.
        click(edit.getWindow().getDecorView(), R.id.rl_select_province);
        pick(province("42"), 0);
        pause();
        click(edit.getWindow().getDecorView(), R.id.rl_select_school);
        // After switching to province 42, the first school picker's last column lists that
        // province's districts; pick() returns them as they were shown before OK.
        assertEquals(Arrays.asList("洪山区", "武昌区"), pick(0, 0));
    }
}
