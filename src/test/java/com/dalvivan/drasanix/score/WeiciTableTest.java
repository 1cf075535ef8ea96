/*
 * Tests the score-to-rank table from the look-up tab. open waits for the first rows, and row
 * renders an entry as score, the count at that score and the running total. The tests cover a
 * score search, the third picker switching between types and courses, and the province and year
 * pickers together with paging.
 */
package com.dalvivan.drasanix.score;

import static org.junit.Assert.assertEquals;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.WeiciTableActivity;
import com.dalvivan.drasanix.netbean.WeiciBean;

import org.junit.Test;

import java.util.List;

/** Score-to-rank table (look-up tab tile): the rank for a score, by province, year and type or course, paged. */
public class WeiciTableTest extends ScoreTestBase {

    static WeiciTableActivity open(String phone) {
        hubeiUser(phone);
        WeiciTableActivity a = openFromTab(1, R.id.index_enter_2, WeiciTableActivity.class);
        waitUntil(() -> !a.tableData.isEmpty());
        return a;
    }

    static String row(WeiciTableActivity a, int i) {
        WeiciBean.YfydListBean r = (WeiciBean.YfydListBean) a.tableData.get(i);
        return r.score + " " + r.num + " " + r.total;
    }

    @Test
    public void aScoreSearchShowsTheTableFromThatScoreWithItsRank() {
        WeiciTableActivity a = open("13700000421");
        // The pickers start on Beijing, 2023 and the batch label, although the user is from Hubei.
        assertEquals(List.of("北京", "2023", "批次"), List.of(a.selectBy1.getText().toString(), a.selectBy2.getText().toString(), a.selectBy3.getText().toString()));
        assertEquals("749 5 5", row(a, 0));
        a.keywordEdit.setText("600");
        click(root(a), R.id.tv_search);
        waitUntil(() -> row(a, 0).startsWith("600 "));
        // Totals accumulate row by row: 4355 at 600 plus 113 at 599 gives 4468.
        assertEquals("600 76 4355", row(a, 0));
        assertEquals("599 113 4468", row(a, 1));
        assertEquals(List.of("600", "76", "4355"), texts(a.recyclerView).subList(0, 3));
        a.keywordEdit.setText("100");
        pause();
        click(root(a), R.id.tv_search);
        // A score of 100 has no row, so the table empties.
        waitUntil(a.tableData::isEmpty);
    }

    @Test
    public void thirdPickerOffersTheTypesWhereThereAreSeveralElseTheCourses() {
        WeiciTableActivity a = open("13700000423");
        click(root(a), R.id.select_by_3);
        // Beijing's table has two types, normal and sports, so the third picker lists those.
        assertEquals(List.of("普通类", "体育类"), pickerOptions());
        pickOption(0);
        click(root(a), R.id.select_by_1);
        pickOption(2);
        // Index 2 is Hubei. There the third label turns to course, and the picker then offers
        // physics and history.
        waitUntil(() -> a.selectBy3.getText().toString().equals("课程") && row(a, 0).equals("749 21 21"));
        pause();
        click(root(a), R.id.select_by_3);
        assertEquals(List.of("物理类", "历史类"), pickerOptions());
        pickOption(1);
        // Picking history brings back a top row of 749 with 5 and 5.
        waitUntil(() -> row(a, 0).equals("749 5 5"));
    }

    @Test
    public void provinceAndYearPickersChangeTheTableWhichPagesOnScroll() {
        WeiciTableActivity a = open("13700000422");
        click(root(a), R.id.select_by_1);
        assertEquals(List.of("北京", "浙江", "湖北", "广东", "河南"), pickerOptions());
        pickOption(1);
        // Index 1 is Zhejiang; the year picker's index 1 is 2022.
        waitUntil(() -> row(a, 0).equals("749 53 53"));
        click(root(a), R.id.select_by_2);
        pickOption(1);
        waitUntil(() -> row(a, 0).equals("749 36 36"));
        assertEquals("浙江 2022", a.selectBy1.getText() + " " + a.selectBy2.getText());
        // A page holds 20 rows. Scrolling loads 20 more, and row 20 starts at 729, continuing
        // after the first page.
        assertEquals(20, a.tableData.size());
        a.recyclerView.scrollBy(0, 100000);
        waitUntil(() -> a.tableData.size() == 40);
        assertEquals("729 ", row(a, 20).substring(0, 4));
    }
}
