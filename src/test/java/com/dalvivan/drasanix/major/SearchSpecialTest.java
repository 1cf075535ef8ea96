/*
 * Drives the major library screen opened from the second main tab through its level-1 and level-2
 * SpecialSearchFragment pages. Each page is read by the shown texts of its left category list and
 * its collapse list, where class headers and their majors share one list. One test walks category
 * selection, folding a class and switching the level tab. The other runs two keyword searches on
 * the level-1 page. Each step waits for the asynchronous load to show the expected content before
 * it asserts.
 */
package com.dalvivan.drasanix.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.SearchSpecailActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import app.drasanix.fragment.SpecialSearchFragment2;

/** The major library: categories, major classes and majors of each level, and its search. */
public class SearchSpecialTest extends MajorTestBase {

    @Test
    public void browsesTheThreeLevelsOfEachLevelTab() {
        SearchSpecailActivity act = openFromTab(1, R.id.second_special_all, SearchSpecailActivity.class);
        // The level-1 page is picked by its level field; the level-2 page is found the same way
        // after the tab switch.
        SpecialSearchFragment2 ben = frag(act, SpecialSearchFragment2.class, f -> f.level == 1);
        // Every class of the first category opens by itself.
        waitUntil(() -> texts(ben.collapseRecycler).contains("机械设计制造及其自动化"));
        // The first category shows each class header followed by its majors, so every class of it
        // starts open.
        assertEquals(Arrays.asList("工学", "理学", "经济学", "医学", "文学", "历史学", "农学", "管理学"), texts(ben.leftRecycler));
        assertEquals(Arrays.asList("计算机类", "计算机科学与技术", "软件工程", "人工智能", "电子信息类", "电子信息工程", "通信工程",
                "机械类", "机械设计制造及其自动化"), texts(ben.collapseRecycler));

        clickRow(ben.leftRecycler, "医学", 0);
        waitUntil(() -> texts(ben.collapseRecycler).equals(Arrays.asList("临床医学类", "临床医学", "药学类", "药学")));
        // Index 3 of the left items is 医学 in the category list asserted above, so the tapped row
        // is now the checked one.
        assertTrue(ben.leftItems.get(3).checked);
        // A class that the user folds stays folded.
        clickRow(ben.collapseRecycler, "临床医学类", 0);
        pause();
        // Folding 临床医学类 drops only its major 临床医学, while 药学类 keeps 药学 below it.
        assertEquals(Arrays.asList("临床医学类", "药学类", "药学"), texts(ben.collapseRecycler));

        act.tabView.getChildAt(1).performClick();
        assertEquals(1, act.viewPager.getCurrentItem());
        SpecialSearchFragment2 zhuan = frag(act, SpecialSearchFragment2.class, f -> f.level == 2);
        waitUntil(() -> texts(zhuan.collapseRecycler).equals(Arrays.asList("计算机类", "计算机应用技术", "软件技术")));
        assertEquals(Arrays.asList("电子与信息大类", "装备制造大类", "财经商贸大类", "医药卫生大类"), texts(zhuan.leftRecycler));
    }

    @Test
    public void searchKeepsTheMatchingMajorsAndANoHitSearchEmptiesTheLists() {
        SearchSpecailActivity act = openFromTab(1, R.id.second_special_all, SearchSpecailActivity.class);
        SpecialSearchFragment2 ben = frag(act, SpecialSearchFragment2.class, f -> f.level == 1);
        waitUntil(() -> !ben.leftItems.isEmpty());
        ben.keywordEdit.setText("软件");
        click(ben.getView(), R.id.tv_search);
        waitUntil(() -> texts(ben.collapseRecycler).equals(Arrays.asList("计算机类", "软件工程")));
        assertEquals(List.of("工学"), texts(ben.leftRecycler));

        // pause() spaces the second search tap from the first, as clickLater does in the school
        // tests.
        pause();
        ben.keywordEdit.setText("天文学");
        click(ben.getView(), R.id.tv_search);
        // A keyword with no match empties the category items, and the collapse adapter then holds
        // zero rows.
        waitUntil(() -> ben.leftItems.isEmpty());
        assertEquals(0, ben.collapseAdapter.getItemCount());
    }
}
