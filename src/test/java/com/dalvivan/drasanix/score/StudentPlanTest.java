/*
 * Checks the enrollment plan screen for a Hubei user. Typing a school name waits out a pause
 * before the chooser opens, and chooseSchool then picks the school and hands it back. The plan
 * list and its summary line are then checked.
 */
package com.dalvivan.drasanix.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GetStudentPlanActivity;
import com.dalvivan.drasanix.act.TestEnterSchoolChooseSchoolActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

/** Enrollment plans (look-up tab tile): typing a school name opens the chooser, the chosen school's plan shows. */
public class StudentPlanTest extends ScoreTestBase {

    @Test
    public void theChosenSchoolsPlanInTheUsersProvinceShows() {
        hubeiUser("13700000441");
        GetStudentPlanActivity a = openFromTab(1, R.id.index_enter_4, GetStudentPlanActivity.class);
        a.keywordInput.setText("荆");
        // The second edit comes right after the first; the pause is measured from this one.
        a.keywordInput.setText("荆楚");
        // 700 ms after the last edit falls short of the pause, so the next started activity is not
        // the chooser yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // no chooser until typing has paused for 800 ms
        assertNotEquals(TestEnterSchoolChooseSchoolActivity.class.getName(), shadowOf(a).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        // Another 200 ms brings the total past 800 ms since the last edit, so the chooser has been
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        chooseSchool(a, "荆楚大学");
        waitUntil(() -> !a.planList.isEmpty());
        int sum = 0;
        // The summary's total is the sum of every plan entry's num, each parsed as an int.
        for (Object o : a.planList) sum += Integer.parseInt(((com.dalvivan.drasanix.netbean.GetStudenPlanBean.PlanSchoolListBean) o).num);
        assertEquals("荆楚大学2023年在湖北计划招生" + sum + "人", a.planTextView.getText().toString());
        assertEquals(List.of("计算机科学与技术", "首选物理，再选化学", "本科批"), texts(a.recyclerView).subList(0, 3));
    }
}
