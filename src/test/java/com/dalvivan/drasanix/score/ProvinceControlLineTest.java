/*
 * Tests the province control line table opened from the fill-in tab for a Hubei user. open waits
 * for the full table, and row formats one entry as year, batch, type and score. One test narrows
 * the table with the year, batch and type pickers; the other switches the province picker to
 * another province.
 */
package com.dalvivan.drasanix.score;

import static org.junit.Assert.assertEquals;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.ProvinceControlLineActivity;
import com.dalvivan.drasanix.netbean.ProvinceControlLine;

import org.junit.Test;

import java.util.List;

/** Province control lines (fill-in tab entry): a table per year, batch and subject type, with pickers. */
public class ProvinceControlLineTest extends ScoreTestBase {

    static ProvinceControlLineActivity open(String phone) {
        hubeiUser(phone);
        ProvinceControlLineActivity a = openFromTab(0, R.id.index_search_province_line, ProvinceControlLineActivity.class);
        // 24 rows cover three years of Hubei lines before any picker narrows them.
        waitUntil(() -> a.scoreList.size() == 24);
        return a;
    }

    static String row(ProvinceControlLineActivity a, int i) {
        ProvinceControlLine.ProvinceScoresBean r = (ProvinceControlLine.ProvinceScoresBean) a.scoreList.get(i);
        return r.year + " " + r.batchName + " " + r.typeName + " " + r.score;
    }

    @Test
    public void yearBatchAndTypePickersNarrowTheUsersProvinceTable() {
        ProvinceControlLineActivity a = open("13700000411");
        assertEquals("湖北", a.provinceView.getText().toString());
        assertEquals(List.of("2023", "本科提前批", "物理类", "517"), texts(a.recyclerView).subList(0, 4));

        click(root(a), R.id.select_by_1);
        assertEquals(List.of("2023", "2022", "2021"), pickerOptions());
        // Each pick narrows the previous result: the year 2022 leaves 8 rows, the second batch 2,
        // and history 1.
        pickOption(1);
        waitUntil(() -> a.scoreList.size() == 8);
        click(root(a), R.id.select_by_2);
        pickOption(1);
        waitUntil(() -> a.scoreList.size() == 2);
        assertEquals("2022 本科批 历史类 463", row(a, 1));
        click(root(a), R.id.select_by_3);
        pickOption(1);
        waitUntil(() -> a.scoreList.size() == 1);
        // Screen texts 2 to 4 are the year, batch and type picker labels, showing the picked
        // values.
        assertEquals(List.of("2022", "本科批", "历史类"), texts(root(a)).subList(2, 5));
        assertEquals("2022 本科批 历史类 463", row(a, 0));
    }

    @Test
    public void provincePickerShowsAnotherProvincesLines() {
        ProvinceControlLineActivity a = open("13700000412");
        click(root(a), R.id.province_tv);
        assertEquals(List.of("北京", "浙江", "湖北", "广东", "河南"), pickerOptions());
        // Index 0 is Beijing. Its table has 12 rows, and row 1 shows a combined type rather than
        // physics or history.
        pickOption(0);
        waitUntil(() -> a.scoreList.size() == 12);
        assertEquals("北京", a.provinceView.getText().toString());
        assertEquals("2023 本科批 综合 502", row(a, 1));
    }
}
