/*
 * Checks the batch control line screen behind the first look-up tile. A guest is sent to register
 * and a user without an exam profile to the profile form, each with a toast. A Hubei user sees the
 * batch lines listed year by year.
 */
package com.dalvivan.drasanix.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.ControlLineActivity;
import com.dalvivan.drasanix.act.PersonalCenterUpdateActivity;
import com.dalvivan.drasanix.act.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Batch control lines (look-up tab tile): every year's batches for the user's province. */
public class ControlLineTest extends ScoreTestBase {

    @Test
    public void aGuestIsSentToLogInAndAnIncompleteProfileToItsForm() {
        // With nobody logged in, the tile opens the register screen instead of the lines.
        openFromTab(1, R.id.index_enter_1, RegisterActivity.class);
        assertTrue(ShadowToast.showedToast("请先登录"));
        login("13700000401");
        // A login without exam data still doesn't reach the lines: the same tile opens the profile
        // form.
        openFromTab(1, R.id.index_enter_1, PersonalCenterUpdateActivity.class);
        assertTrue(ShadowToast.showedToast("请先完善高考资料"));
    }

    @Test
    public void showsEachYearWithItsBatchLinesOpened() {
        hubeiUser("13700000402");
        ControlLineActivity a = openFromTab(1, R.id.index_enter_1, ControlLineActivity.class);
        assertEquals("湖北", a.titleView.getText().toString());
        // Fifteen adapter entries for Hubei. Each year's block takes 16 shown texts, so the years
        // start at 0, 16 and 32. A block holds the year, a header row, then each batch with its
        // physics and history line.
        waitUntil(() -> a.adapter.getData().size() == 15);
        List<String> shown = texts(a.recyclerView);
        assertEquals(List.of("2023", "批次", "物理类", "历史类", "本科提前批", "517", "504", "本科批", "487", "474"), shown.subList(0, 10));
        assertEquals(List.of("2022", "批次", "物理类", "历史类", "本科提前批", "506", "493"), shown.subList(16, 23));
        assertEquals(List.of("2021", "批次", "物理类", "历史类", "本科提前批", "512", "499"), shown.subList(32, 39));
    }
}
