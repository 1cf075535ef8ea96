/*
 * Checks the score tab screen opened from a school detail, with three pages: province score lines,
 * major score lines and enrollment plans. openTab starts it from the first school through the
 * tapped button, and the button decides the starting page. page finds a fragment by class. The
 * first test follows the type and year pickers. The second shows the major lines and plans gated
 * for a non-VIP user, then sets VIP on the test server, reloads the account info and opens the
 * pages again.
 */
package com.dalvivan.drasanix.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.SchoolDetailActivity;
import com.dalvivan.drasanix.act.SchoolDetailScoreTabActivity;
import com.dalvivan.drasanix.act.VipPayActivity;
import com.dalvivan.drasanix.act.GlobleApplication;

import org.junit.Test;

import java.util.List;

import app.drasanix.fragment.SchoolPlanFragment;
import app.drasanix.fragment.SchoolProvinceScoreFragment;
import app.drasanix.fragment.SchoolSpecialScoreFragment;
import app.index.MineFragment;

/** A school's score lines, major lines and enrollment plans, opened from its page. */
public class SchoolScoreTest extends SchoolTestBase {

    static <F extends Fragment> F page(SchoolDetailScoreTabActivity a, Class<F> cls) {
        // Returns the first attached fragment of the class, or fails the test if there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static SchoolDetailScoreTabActivity openTab(int buttonId) {
        SchoolDetailActivity d = SchoolDetailTest.openFirstSchool();
        click(root(d), buttonId);
        return followStarted(SchoolDetailScoreTabActivity.class);
    }

    @Test
    public void schoolLinesShowForTheUsersProvinceAndFollowTheTypeAndYearPicked() {
        loginWithProfile("13800000221", "42", 600, "物理", "化学,生物");
        SchoolDetailScoreTabActivity a = openTab(R.id.school_detail_score);
        // The school_detail_score button opens the screen on page 0, the province lines.
        assertEquals(0, a.viewpager.getCurrentItem());
        SchoolProvinceScoreFragment f = page(a, SchoolProvinceScoreFragment.class);
        waitUntil(() -> !f.provinceScores.isEmpty());
        // The filters start at 2023 and 物理类, matching the 物理 profile created at login.
        assertEquals(List.of("2023", "物理类", "本科批", "全部"), List.of(f.yearText.getText().toString(),
                f.typeText.getText().toString(), f.batchText.getText().toString(), f.sgText.getText().toString()));
        List<String> physics = texts(f.recyclerView);
        assertEquals(List.of("本科批", "普通类"), physics.subList(0, 2));

        f.typeText.performClick();
        // pickOption(1) chooses the second entry of the picker opened by the type text, and the
        // rows are awaited to differ from the physics ones.
        pickOption(1);
        waitUntil(() -> !texts(f.recyclerView).equals(physics));
        assertEquals("历史类", f.typeText.getText().toString());
        List<String> history = texts(f.recyclerView);

        f.yearText.performClick();
        pickOption(2);
        // Option 2 of the year picker is 2021. The year label changes at once, while the rows
        // change only after a reload.
        assertEquals("2021", f.yearText.getText().toString());
        waitUntil(() -> !texts(f.recyclerView).equals(history));
    }

    @Test
    public void majorLinesAndPlansStayBehindTheVipGateUntilTheUserHasPaid() {
        int userId = loginWithProfile("13800000222", "42", 600, "物理", "化学,生物").userId;
        SchoolDetailScoreTabActivity a = openTab(R.id.school_detail_get_student_plan);
        // The plan button opens the screen on page 2, the enrollment plans.
        assertEquals(2, a.viewpager.getCurrentItem());
        SchoolPlanFragment plan = page(a, SchoolPlanFragment.class);
        // Without VIP the plan page hides its content container and shows the VIP prompt, and the
        // major lines page shows its prompt too.
        assertEquals(View.GONE, plan.container.getVisibility());
        assertEquals(View.VISIBLE, plan.vipContainer.getVisibility());
        SchoolSpecialScoreFragment lines = page(a, SchoolSpecialScoreFragment.class);
        assertEquals(View.VISIBLE, lines.vipContainer.getVisibility());
        click(plan.vipContainer, R.id.btn_vip_btn);
        followStarted(VipPayActivity.class);
        // Tapping the VIP button starts VipPayActivity, and the plan rows remain empty.
        assertTrue(plan.rows.isEmpty());

        // After the server marks the user VIP, loadMineInfo on the account fragment reloads the
        // user info. The tab is reopened only once isVip reads 1 in GlobleApplication.
        server.setVip(userId, true);
        MainActivity main = launch(MainActivity.class);
        ((MineFragment) main.fragments.get(3)).loadMineInfo();
        waitUntil(() -> GlobleApplication.instance.userDetailInfo.isVip == 1);
        SchoolDetailScoreTabActivity paid = openTab(R.id.school_detail_get_student_plan);
        SchoolPlanFragment open = page(paid, SchoolPlanFragment.class);
        assertEquals(View.VISIBLE, open.container.getVisibility());
        waitUntil(() -> !open.rows.isEmpty());
        // The first plan row begins with the major, its subject requirement, the batch and 7.
        assertEquals(List.of("计算机科学与技术", "首选物理，再选化学", "本科批", "7"), texts(open.recyclerView).subList(0, 4));
        SchoolSpecialScoreFragment openLines = page(paid, SchoolSpecialScoreFragment.class);
        waitUntil(() -> !openLines.specialScores.isEmpty());
        // The year filter of the major lines also starts at 2023.
        assertEquals("2023", openLines.selectBy1View.getText().toString());
        assertEquals(List.of("计算机科学与技术", "733", "729/434"), texts(openLines.recyclerView).subList(0, 3));
    }
}
