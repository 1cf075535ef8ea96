/*
 * Drives the fill-in tab and the one-key recommendation for an unpaid user made by home, matching
 * texts gathered from the views against a profile of 700 points, 物理 and 化学,生物. The first test
 * swaps the window of recommended schools, picks a batch from the chips and reloads to see it
 * kept. The second follows the one-key screen into the simulation and checks its totals against
 * the simulation's page-title counts.
 */
package com.dalvivan.drasanix.zhiyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.OnekeyRecommendActivity;
import com.dalvivan.drasanix.act.ZhiyuanMoniActivity;

import org.junit.Test;

import java.util.List;

import app.index.IndexFragment;

/** The fill-in tab (score, batch, recommended schools and 换一批, batch edit) and the one-key recommendation. */
public class IndexZhiyuanTest extends ZhiyuanFlow {

    @Test
    public void fillInTabShowsTheUserAndEditsTheBatch() {
        IndexFragment index = index(home("13900000501", false));
        List<String> shown = texts(index.getView());
        assertTrue(shown.toString(), shown.contains("分数: 700位次:1233名 物理+化学,生物"));
        assertTrue(shown.contains("批次：本科批"));
        assertTrue(shown.contains(index.indexInfo.schoolNum + "所院校可填报"));
        assertTrue(index.schoolAdapter.getItemCount() > 0);
        List<String> firstSchools = texts(index.schoolRecyclerView);
        // "换一批" picks another window of the recommended schools (at random, so it may take a few taps).
        for (int i = 0; i < 20 && texts(index.schoolRecyclerView).equals(firstSchools); i++) {
            click(index.getView(), R.id.tv_school_refresh);
            // settle waits out the reload and the one-second guard on repeated taps, so each pass
            // is a tap the app accepts; the cap of 20 makes a window that never changes fail at
            // the assert below.
            settle();
        }
        assertNotEquals(firstSchools, texts(index.schoolRecyclerView));

        click(index.getView(), R.id.index_pici);
        assertEquals(View.VISIBLE, index.piciContainer.getVisibility());
        // Child 3, the fourth chip, is expected to be the 高职专科批 batch.
        TextView chip = (TextView) index.piciContainer.getChildAt(3);
        assertEquals("高职专科批", chip.getText().toString());
        chip.performClick();
        settle();
        // The chip writes the label with an ASCII colon and a space, while the reload below writes
        // it with a full-width colon, so the two asserts differ in that character.
        assertEquals("批次: 高职专科批", index.piciText.getText().toString());
        assertEquals(View.INVISIBLE, index.piciContainer.getVisibility());

        index.loadIndex();
        settle();
        assertEquals("批次：高职专科批", index.piciText.getText().toString());
        assertNotEquals(firstSchools, texts(index.schoolRecyclerView));
    }

    @Test
    public void oneKeyCountsAgreeWithTheSimulationItOpens() {
        MainActivity main = home("13900000502", false);
        click(index(main).getView(), R.id.btn_confirm);
        OnekeyRecommendActivity onekey = followStarted(OnekeyRecommendActivity.class);
        settle();
        List<String> shown = texts(onekey.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("700分 物理 / 化学,生物 本科批"));

        click(onekey.getWindow().getDecorView(), R.id.btn_confirm);
        ZhiyuanMoniActivity moni = followStarted(ZhiyuanMoniActivity.class);
        settle();
        assertEquals("700分 物理 / 化学,生物 本科批", moni.bottomScoreText.getText().toString());
        assertEquals(onekey.recommendResult.provinceList.size(), moni.provinceList.size());
        int[] tabs = ZhiyuanMoniTest.counts(moni);
        // The one-key total must equal the three tab counts added up; sprint and safe are then
        // checked one by one.
        assertTrue(shown.contains((tabs[0] + tabs[1] + tabs[2]) + "所院校可填报"));
        assertTrue(shown.contains(tabs[0] + "所可冲刺"));
        assertTrue(shown.contains(tabs[1] + "所较稳妥"));
    }
}
