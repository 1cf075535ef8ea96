/*
 * Checks the all-schools list from the second main tab: a first page of six schools, paging on
 * scroll until isDataReady turns false, and keyword search. names pulls the school names out of
 * the beans so that order and duplicates can be checked.
 */
package com.dalvivan.drasanix.school;

import static org.junit.Assert.assertEquals;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.SearchSchoolActivity;
import com.dalvivan.drasanix.netbean.GetShcoolBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** All schools (look-up tab tile): the first page, paging on scroll, keyword search with every match. */
public class SearchSchoolTest extends SchoolTestBase {

    static List<String> names(List<GetShcoolBean.SchoolListBean> list) {
        List<String> out = new ArrayList<>();
        for (GetShcoolBean.SchoolListBean s : list) out.add(s.name);
        return out;
    }

    @Test
    public void firstPageShowsAndScrollingToTheEndLoadsTheNext() {
        SearchSchoolActivity s = openFromTab(1, R.id.second_school_all, SearchSchoolActivity.class);
        waitUntil(() -> !s.schools.isEmpty());
        assertEquals(6, s.schools.size());
        // Each tag but the last, 双一流, is shown with a trailing separator.
        assertEquals(List.of("京华大学", "综合 | 公办 | 教育部", "985 | ", "211 | ", "双一流", "综合", "之江大学"), texts(s.recyclerView).subList(0, 7));
        // After each scroll the loop waits for the list to grow, and it stops once isDataReady is
        // false, here with 13 schools.
        while (s.isDataReady) {
            int before = s.schools.size();
            s.recyclerView.scrollBy(0, 100000);
            waitUntil(() -> s.schools.size() > before);
        }
        assertEquals(13, s.schools.size());
        // Thirteen distinct names in thirteen rows show that no page was appended twice.
        assertEquals(13, names(s.schools).stream().distinct().count());
    }

    @Test
    public void keywordSearchReplacesTheListAndAnEmptyKeywordIsRefused() {
        SearchSchoolActivity s = openFromTab(1, R.id.second_school_all, SearchSchoolActivity.class);
        waitUntil(() -> !s.schools.isEmpty());
        // With an empty keyword the search is refused with a toast.
        click(root(s), R.id.tv_search);
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
        s.keywordInput.setText("大学");
        // clickLater spaces this second tap on the search button from the first one so it is
        // taken.
        clickLater(root(s), R.id.tv_search);
        // A size other than six marks the replaced list, which holds the nine schools whose names
        // contain 大学.
        waitUntil(() -> s.schools.size() != 6);
        assertEquals(List.of("京华大学", "之江大学", "荆楚大学", "南粤大学", "燕山理工大学", "鹏城科技大学", "江汉医科大学", "钱塘财经大学", "中原农业大学"), names(s.schools));
    }
}
