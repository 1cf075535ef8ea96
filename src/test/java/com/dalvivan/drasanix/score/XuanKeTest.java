/*
 * Tests the score and rank selection screens, which the look-up tiles open only for paid users.
 * open makes a Hubei user paid and opens a tile. fill clicks subject boxes on a form page, runs a
 * check, then picks a batch. rows renders each result as name, type, year, lowest score and that
 * score's rank. The tests cover the pay redirect, schools by score with a type filter popup,
 * majors by score with a major name, and schools by rank with a change of year.
 */
package com.dalvivan.drasanix.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.VipPayActivity;
import com.dalvivan.drasanix.act.XuanKeSearchActivity;
import com.dalvivan.drasanix.act.XuanKeSelectByScoreActivity;
import com.dalvivan.drasanix.netbean.SelectSpecialByScore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.dialog.FilterPopupWindow;
import app.drasanix.fragment.ScoreSelectionFragment;
import app.drasanix.fragment.XuankeScoreFragment;

/** Schools and majors by score or rank (look-up tab tiles, VIP only): subjects, batch, score or rank, filters. */
public class XuanKeTest extends ScoreTestBase {

    static XuanKeSearchActivity open(String phone, int tile) {
        becomeVip(hubeiUser(phone));
        return openFromTab(1, tile, XuanKeSearchActivity.class);
    }

    /** Ticks physics, chemistry and biology, and the second batch, on a form page. */
    static void fill(View page, Runnable check) {
        click(page, R.id.step_two_1);
        click(page, R.id.step_two_2);
        click(page, R.id.step_three_1);
        click(page, R.id.step_three_2);
        click(page, R.id.step_three_3);
        // The check runs after the subject clicks and before the batch pick, so it sees the
        // subjects only.
        check.run();
        click(page, R.id.rl_select_level);
        // Index 1 of the batch picker.
        pickOption(1);
    }

    static List<String> rows(XuanKeSelectByScoreActivity a) {
        List<String> out = new ArrayList<>();
        for (Object o : a.items) {
            SelectSpecialByScore.SchoolListBean s = (SelectSpecialByScore.SchoolListBean) o;
            out.add(s.name + " " + s.typeName + " " + s.year + " " + s.min + " " + s.minSection);
        }
        return out;
    }

    @Test
    public void anUnpaidUserIsSentToPay() {
        // Without the paid flag, the tile opens the pay screen.
        hubeiUser("13700000461");
        openFromTab(1, R.id.search_major_university, VipPayActivity.class);
    }

    @Test
    public void schoolsByScoreListThoseWhoseLowestScoreIsReachedAndTheFilterNarrowsThem() {
        XuanKeSearchActivity x = open("13700000462", R.id.search_major_university);
        ScoreSelectionFragment form = frag(x, ScoreSelectionFragment.class);
        // The major name field is hidden on the schools-by-score form.
        assertEquals(View.GONE, form.specialLayout.getVisibility());
        fill(form.getView(), () -> {
            // After both first-subject boxes are clicked, only physics is selected, and two
            // batches are already counted.
            assertEquals(List.of("物理"), new ArrayList<>(form.selectedSubjects));
            assertEquals(2, form.selectedBatches.size());
        });
        // Confirm stays disabled until a score is entered.
        assertFalse(form.confirmButton.isEnabled());
        form.firstScoreInput.setText("600");
        assertTrue(form.confirmButton.isEnabled());
        form.confirmButton.performClick();
        XuanKeSelectByScoreActivity a = followStarted(XuanKeSelectByScoreActivity.class);
        waitUntil(() -> a.selectData != null);
        assertEquals("按分数选大学", texts(root(a)).get(0));
        assertTrue(a.resultText.getText().toString().endsWith(" 600分"));
        // Each listed school's 2023 lowest score is at or below 600: 593, 565 and 490.
        assertEquals(List.of("北方师范学院 师范 2023 593 22958", "中原农业大学 农林 2023 565 39546", "三峡科技学院 理工 2023 490 114437"), rows(a));
        click(root(a), R.id.select_by_4);
        // The type filter opens as a popup window, fetched as the latest one the application
        // showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView types = popup.getContentView().findViewById(R.id.recyclerView);
        // Rows 2 and 3 are engineering and teaching. Ticking both and confirming drops the
        // agricultural school.
        types.getChildAt(2).performClick();
        types.getChildAt(3).performClick();
        assertEquals(List.of("理工", "师范"), List.of(texts(types).get(2), texts(types).get(3)));
        ((FilterPopupWindow) popup).confirmButton.performClick();
        waitUntil(() -> a.items.size() == 2);
        assertEquals(List.of("北方师范学院 师范 2023 593 22958", "三峡科技学院 理工 2023 490 114437"), rows(a));
    }

    @Test
    public void majorsByScoreMatchTheMajorName() {
        XuanKeSearchActivity x = open("13700000463", R.id.search_major_score);
        ScoreSelectionFragment form = frag(x, ScoreSelectionFragment.class);
        fill(form.getView(), () -> { });
        form.firstScoreInput.setText("680");
        // On the majors form a score alone leaves confirm disabled. The major name field takes
        // plain text and is filled next.
        assertFalse(form.confirmButton.isEnabled());
        assertEquals(InputType.TYPE_CLASS_TEXT, form.specialInput.getInputType() & InputType.TYPE_MASK_CLASS);
        form.specialInput.setText("计算机");
        form.confirmButton.performClick();
        XuanKeSelectByScoreActivity a = followStarted(XuanKeSelectByScoreActivity.class);
        waitUntil(() -> a.selectData != null);
        assertEquals("按分数选专业", texts(root(a)).get(0));
        // Both majors' lowest scores, 679 and 638, are at or below 680.
        assertEquals(List.of("计算机科学与技术（燕山理工大学） 理工 2023 679 2494", "计算机科学与技术（鹏城科技大学） 理工 2023 638 8120"), rows(a));
    }

    @Test
    public void schoolsByRankAndAnotherYear() {
        XuanKeSearchActivity x = open("13700000464", R.id.search_major_university);
        // The second top tab switches to the rank form.
        x.topTabView.getChildAt(1).performClick();
        XuankeScoreFragment form = frag(x, XuankeScoreFragment.class);
        fill(form.getView(), () -> { });
        form.rankInput.setText("30000");
        form.confirmButton.performClick();
        XuanKeSelectByScoreActivity a = followStarted(XuanKeSelectByScoreActivity.class);
        waitUntil(() -> a.selectData != null);
        assertEquals("按位次选大学", texts(root(a)).get(0));
        assertTrue(a.resultText.getText().toString().endsWith(" 30000位"));
        // Only schools whose lowest-score rank is above 30000 show: 39546 and 114437. The school
        // at 22958 is left out.
        assertEquals(List.of("中原农业大学 农林 2023 565 39546", "三峡科技学院 理工 2023 490 114437"), rows(a));
        click(root(a), R.id.select_by_1);
        // The first picker's second option is 2022. Rows then show that year's scores and ranks,
        // and screen text 3 shows the year.
        pickOption(1);
        waitUntil(() -> rows(a).get(0).contains(" 2022 "));
        assertEquals(List.of("中原农业大学 农林 2022 554 39253", "三峡科技学院 理工 2022 482 110787"), rows(a));
        assertEquals("2022", texts(root(a)).get(3));
    }
}
