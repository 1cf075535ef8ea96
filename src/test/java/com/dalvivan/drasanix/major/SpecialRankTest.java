/*
 * Exercises the major ranking screen, whose level-1 and level-2 SpecialSearchFragment pages show
 * categories on the left and a class list that unfolds into majors on a tap. The tests follow the
 * fold state across category switches, open a major's school-grade screen and search the level-2
 * tab. pause() separates repeated taps on the same lists.
 */
package com.dalvivan.drasanix.major;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.SpecailRankActivity;
import com.dalvivan.drasanix.act.SpecailRankScoreActivity;

import org.junit.Test;

import java.util.Arrays;

import app.drasanix.fragment.SpecialSearchFragment;

/** The major ranking: classes open and close on a tap (also one left open in another category), and a major shows its schools by grade. */
public class SpecialRankTest extends MajorTestBase {

    @Test
    public void aMajorOfTheRankingShowsItsSchoolsByGrade() {
        SpecailRankActivity act = openFromTab(1, R.id.second_special_rank, SpecailRankActivity.class);
        SpecialSearchFragment ben = frag(act, SpecialSearchFragment.class, f -> f.level == 1);
        // Here the first category starts with its three classes folded, unlike the major library,
        // where they start open.
        waitUntil(() -> texts(ben.collapseRecyclerView).equals(Arrays.asList("计算机类", "电子信息类", "机械类")));
        clickRow(ben.collapseRecyclerView, "计算机类", 0);
        // Opening 计算机类 inserts its three majors right after it, giving six rows with the first
        // major at index 1.
        waitUntil(() -> texts(ben.collapseRecyclerView).size() == 6);
        assertEquals("计算机科学与技术", texts(ben.collapseRecyclerView).get(1));

        clickRow(ben.collapseRecyclerView, "计算机科学与技术", R.id.item_container);
        SpecailRankScoreActivity score = followStarted(SpecailRankScoreActivity.class);
        // Each child row of the score screen is one grade group: A+ with one school, A with two
        // and B+ with three, each school shown as its code and then its name.
        waitUntil(() -> score.recyclerView.getChildCount() == 3);
        assertEquals("计算机科学与技术", ((TextView) score.findViewById(R.id.toolbar_center_title)).getText().toString());
        assertEquals(Arrays.asList("A+", "10901 京华大学", "A", "10904 之江大学", "10907 荆楚大学",
                "B+", "10910 南粤大学", "10902 燕山理工大学", "10911 鹏城科技大学"), texts(score.recyclerView));

        // The ranking activity is still alive behind the score screen, so tapping the class again
        // folds it back to three rows.
        clickRow(ben.collapseRecyclerView, "计算机类", 0);
        waitUntil(() -> texts(ben.collapseRecyclerView).size() == 3);
    }

    @Test
    public void aClassLeftOpenInAnotherCategoryOpensOnTheNextTap() {
        SpecailRankActivity act = openFromTab(1, R.id.second_special_rank, SpecailRankActivity.class);
        SpecialSearchFragment ben = frag(act, SpecialSearchFragment.class, f -> f.level == 1);
        waitUntil(() -> texts(ben.collapseRecyclerView).equals(Arrays.asList("计算机类", "电子信息类", "机械类")));
        clickRow(ben.leftRecyclerView, "经济学", 0);
        waitUntil(() -> texts(ben.collapseRecyclerView).equals(Arrays.asList("经济学类", "金融学类")));
        // Opening 金融学类 here marks it open, and that mark survives the switch to 工学 and back.
        clickRow(ben.collapseRecyclerView, "金融学类", 0);
        waitUntil(() -> texts(ben.collapseRecyclerView).equals(Arrays.asList("经济学类", "金融学类", "金融学")));
        pause();
        clickRow(ben.leftRecyclerView, "工学", 0);
        waitUntil(() -> texts(ben.collapseRecyclerView).equals(Arrays.asList("计算机类", "电子信息类", "机械类")));
        pause();
        clickRow(ben.leftRecyclerView, "经济学", 0);
        waitUntil(() -> texts(ben.collapseRecyclerView).equals(Arrays.asList("经济学类", "金融学类")));
        // shown closed though still marked open: the first tap folds nothing, the next one opens it
        clickRow(ben.collapseRecyclerView, "金融学类", 0);
        clickRow(ben.collapseRecyclerView, "金融学类", 0);
        waitUntil(() -> texts(ben.collapseRecyclerView).equals(Arrays.asList("经济学类", "金融学类", "金融学")));
    }

    @Test
    public void theSpecialtyTabRanksOnlySpecialtyMajorsAndItsSearchNarrowsThem() {
        SpecailRankActivity act = openFromTab(1, R.id.second_special_rank, SpecailRankActivity.class);
        act.tabView.getChildAt(1).performClick();
        SpecialSearchFragment zhuan = frag(act, SpecialSearchFragment.class, f -> f.level == 2);
        // The level-2 tab holds four categories before the search.
        waitUntil(() -> zhuan.leftItems.size() == 4);
        zhuan.keywordInput.setText("护理");
        click(zhuan.getView(), R.id.tv_search);
        // The keyword narrows both lists to the one category and the one class that have matches.
        waitUntil(() -> zhuan.leftItems.size() == 1);
        assertEquals(Arrays.asList("医药卫生大类"), texts(zhuan.leftRecyclerView));
        assertEquals(Arrays.asList("护理类"), texts(zhuan.collapseRecyclerView));
    }
}
