/*
 * Tests the compare mode of the all-schools list, entered from the PK tile of the second main tab.
 * Tapping a row's check box picks the school, adds it to schoolIds and raises a counter in the
 * compare bar that stops at six. A search keeps the picks. The preview button starts
 * SchoolPKResultActivity with the picked ids, or sends a guest to log in. pick scrolls a row into
 * view before tapping it.
 */
package com.dalvivan.drasanix.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.act.SchoolPKResultActivity;
import com.dalvivan.drasanix.act.SearchSchoolActivity;
import com.dalvivan.drasanix.netbean.GetShcoolBean;
import com.dalvivan.drasanix.netbean.SchoolPKResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** School comparison: the PK tile opens the list in compare mode, picks go to the result table. */
public class SchoolPkTest extends SchoolTestBase {

    static SearchSchoolActivity openPk() {
        SearchSchoolActivity s = openFromTab(1, R.id.second_school_pk, SearchSchoolActivity.class);
        // The list loads asynchronously, and returning only once it holds schools lets pick find
        // rows.
        waitUntil(() -> !s.schools.isEmpty());
        return s;
    }

    /** Taps the check box of a row, bringing the row into view first. */
    static void pick(SearchSchoolActivity s, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled and the main looper idled first.
        s.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        s.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_index_school_checked).performClick();
        // Idling again runs any work the click posted on the main looper before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoPickedSchoolsAreComparedSideBySide() {
        loginWithProfile("13800000201", "42", 600, "物理", "化学,生物");
        SearchSchoolActivity s = openPk();
        // From the PK tile the list opens straight in compare mode: the compare bar is shown and
        // the PK button is hidden.
        assertEquals(View.VISIBLE, s.compareLayout.getVisibility());
        assertEquals(View.GONE, s.pkButton.getVisibility());
        pick(s, 0);
        pick(s, 1);
        // the compare bar holds the count and the button that starts the comparison
        assertEquals(List.of("2/6", "开始对比"), texts(s.compareLayout));
        s.keywordInput.setText("江");
        click(root(s), R.id.tv_search);
        // The search for 江 leaves four schools, and among them only 之江大学 is still checked, so
        // picks survive a new list.
        waitUntil(() -> s.schools.size() == 4);
        List<String> checked = new ArrayList<>();
        for (GetShcoolBean.SchoolListBean b : s.schools) if (b.checked) checked.add(b.name);
        assertEquals(List.of("之江大学"), checked);
        click(s.compareLayout, R.id.moni_zhiyuan_preview);
        SchoolPKResultActivity pk = followStarted(SchoolPKResultActivity.class);
        // The ids are joined with commas in pick order: 京华大学 with id 1, then 之江大学 with id 4.
        assertEquals("1,4", pk.schoolIds);
        waitUntil(() -> pk.list1.size() == 2);
        assertEquals("之江大学", ((SchoolPKResult.SchoolPkListBean) pk.list1.get(1)).name);
        List<String> shown = texts(pk.recyclerView);
        assertTrue(shown.toString(), shown.containsAll(List.of("京华大学", "985", "1898年", "54%", "97%", "4300亩")));
        assertEquals(View.VISIBLE, pk.footerView_addPK.getVisibility());
        // The add button of the result footer finishes the result screen.
        click(pk.footerView_addPK, R.id.add_pk);
        assertTrue(pk.isFinishing());
    }

    @Test
    public void picksAreCappedAtSixUnpickedByASecondTapAndBackLeavesCompareMode() {
        loginWithProfile("13800000202", "42", 600, "物理", "化学,生物");
        SearchSchoolActivity s = openPk();
        click(root(s), R.id.moni_zhiyuan_preview);
        assertEquals("请先选择学校", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 6; i++) pick(s, i);
        // Six picks fill the cap, and waiting for more than six rows ensures a seventh row exists
        // to try.
        waitUntil(() -> s.schools.size() > 6);
        pick(s, 6);
        assertEquals("最多选择6所", ShadowToast.getTextOfLatestToast());
        assertEquals("6/6", s.bottomScoreView.getText().toString());
        // The seventh pick is refused: a toast appears, the counter stays at 6/6 and the row stays
        // unchecked.
        assertFalse(s.schools.get(6).checked);
        pick(s, 0);
        assertEquals("5/6", s.bottomScoreView.getText().toString());
        // Unpicking the first school takes id 1 off the front of schoolIds and drops the count to
        // 5/6.
        assertFalse(s.schoolIds.startsWith("1,"));
        // onKeyDown returns true for back in compare mode, meaning the key is consumed, and the
        // list leaves compare mode.
        assertTrue(s.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, s.compareLayout.getVisibility());
        assertEquals(View.VISIBLE, s.pkButton.getVisibility());
    }

    @Test
    public void aGuestIsSentToLogIn() {
        SearchSchoolActivity s = openPk();
        pick(s, 0);
        // A guest can pick a school, but starting the comparison shows the login toast and opens
        // RegisterActivity.
        click(root(s), R.id.moni_zhiyuan_preview);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        followStarted(RegisterActivity.class);
    }
}
