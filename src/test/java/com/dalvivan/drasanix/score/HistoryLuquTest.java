/*
 * Exercises the past admission lines screen for a Hubei user. open waits for a first page of six
 * schools, and names reads the school names from the activity's list. The tests cover a keyword
 * search, paging on scroll, and the batch and subject-type pickers.
 */
package com.dalvivan.drasanix.score;

import static org.junit.Assert.assertEquals;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.HistoryLuquActivity;
import com.dalvivan.drasanix.netbean.HistoryLuquBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Past admission lines (look-up tab tile): schools' lowest scores by year, searched, filtered and paged. */
public class HistoryLuquTest extends ScoreTestBase {

    static HistoryLuquActivity open(String phone) {
        hubeiUser(phone);
        HistoryLuquActivity a = openFromTab(1, R.id.index_enter_3, HistoryLuquActivity.class);
        // A first page holds six schools. Scrolling to the end loads a second page, giving twelve.
        waitUntil(() -> a.schools.size() == 6);
        return a;
    }

    static List<String> names(HistoryLuquActivity a) {
        List<String> out = new ArrayList<>();
        for (Object o : a.schools) out.add(((HistoryLuquBean.SchoolListBean) o).name);
        return out;
    }

    @Test
    public void aKeywordSearchShowsThatSchoolsLinesForTheUsersProvince() {
        HistoryLuquActivity a = open("13700000431");
        a.keywordInput.setText("京华");
        click(root(a), R.id.tv_search);
        waitUntil(() -> a.schools.size() == 1);
        // The first row shows name, kind, level, then one lowest score per year, newest first.
        assertEquals(List.of("京华大学", "综合", "本科", "2023年最低分：723", "2022年最低分：715"), texts(a.recyclerView).subList(0, 5));
    }

    @Test
    public void listPagesOnScrollAndBatchAndTypePickersFilterIt() {
        HistoryLuquActivity a = open("13700000432");
        a.recyclerView.scrollBy(0, 100000);
        waitUntil(() -> a.schools.size() == 12);
        click(root(a), R.id.select_by_3);
        assertEquals(List.of("本科提前批", "本科批", "高职专科提前批", "高职专科批"), pickerOptions());
        // Index 3 is the last batch option, the vocational batch, which leaves two vocational
        // schools.
        pickOption(3);
        waitUntil(() -> a.schools.size() == 2);
        assertEquals(List.of("甬城职业技术学院", "洛邑职业学院"), names(a));
        click(root(a), R.id.select_by_2);
        pickOption(1);
        // The request's type changes as soon as history is picked, so the wait also needs the
        // second school's first lowest score to read 391, showing the reloaded list.
        waitUntil(() -> "历史类".equals(a.request.typeName) && ((HistoryLuquBean.SchoolListBean) a.schools.get(1)).scoreList.get(0).min.equals("391"));
        // Screen texts 3 and 4 are the type and batch labels, now showing the picked values.
        assertEquals(List.of("历史类", "高职专科批"), texts(root(a)).subList(3, 5));
    }
}
