/*
 * Tests the simulation screen reached through openMoni, reading its pages by type (1 sprint, 2
 * safe, 3 keep) and the counts parsed from the page titles. It checks that each page holds only
 * its own type and that a batch change or a filter tag reloads the pages. For an unpaid user it
 * checks the short lists and the buy prompts for search and preview. It also toggles majors in a
 * row and in the school dialog, and for a paying user it checks paging on scroll and keyword
 * search.
 */
package com.dalvivan.drasanix.zhiyuan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.VipPayActivity;
import com.dalvivan.drasanix.act.ZhiyuanMoniActivity;
import com.dalvivan.drasanix.adapter.RightFilterAdapter;
import com.dalvivan.drasanix.netbean.RightFilterMultableItem;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniResponseBean.SchoolListBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.dialog.TypeADialog;
import app.drasanix.fragment.ZhiyuanMoniFragment;

/** Simulating an application list: its three pages, batch, filters, majors dialog, paging and VIP gates. */
public class ZhiyuanMoniTest extends ZhiyuanFlow {

    /** The sprint, safe and keep counts that the page titles show. */
    static int[] counts(ZhiyuanMoniActivity moni) {
        int[] out = new int[3];
        for (int i = 0; i < 3; i++) {
            // All non-digits are stripped, so a title must carry no number but its count; a title
            // whose only digits are 12 gives 12.
            out[i] = Integer.parseInt(moni.tabTitles[i].replaceAll("\\D", ""));
        }
        return out;
    }

    static void assertEachPageHoldsItsType(ZhiyuanMoniActivity moni) {
        for (int type = 1; type <= 3; type++) {
            for (SchoolListBean school : page(moni, type).schoolList) {
                // The school name is the failure message, naming the school whose type is wrong.
                assertEquals(school.name, type, school.type);
            }
        }
    }

    @Test
    public void pagesListTheirOwnKindAndABatchChangeReloadsThem() {
        ZhiyuanMoniActivity moni = openMoni(home("13900000511", false));
        assertEachPageHoldsItsType(moni);
        // The keep page first holds at most five schools: with a count of 3 it holds 3, and with
        // 40 it holds 5.
        assertEquals(Math.min(counts(moni)[2], 5), page(moni, 3).schoolList.size());
        List<String> keep = names(page(moni, 3).schoolList);

        click(moni.getWindow().getDecorView(), R.id.moni_pici);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The batch list sits in a PopupWindow, and row 3 is expected to be 高职专科批, as among the
        // fill-in tab's chips.
        row(popup.getContentView().findViewById(R.id.recyclerView), 3).performClick();
        settle();
        assertEquals("高职专科批", moni.batchText.getText().toString());
        assertEachPageHoldsItsType(moni);
        assertNotEquals(keep, names(page(moni, 3).schoolList));
    }

    @Test
    public void unpaidUserGetsALockedListAndBuyPrompts() {
        ZhiyuanMoniActivity moni = openMoni(home("13900000512", false));
        View screen = moni.getWindow().getDecorView();
        // An unpaid sprint page holds two schools at most and still scrolls, while the keep page
        // holds more but its layout manager refuses to scroll.
        assertTrue(page(moni, 1).schoolList.size() <= 2);
        assertTrue(page(moni, 1).layoutManager.canScrollVertically());
        assertTrue(page(moni, 3).schoolList.size() > 2);
        assertFalse(page(moni, 3).layoutManager.canScrollVertically());

        moni.keywordEdit.setText("理工");
        click(screen, R.id.tv_search);
        Dialog prompt = latestDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("使用搜索功能需要购买志愿卡"));
        // A null keyword shows the search was not applied before the buy prompt appeared.
        assertNull(page(moni, 3).keyword);
        click(prompt.getWindow().getDecorView(), R.id.btn_confirm);
        assertEquals(VipPayActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        pick(page(moni, 3), 0);
        // A pick is made first so the gate is met with a choice, and the queue is cleared so that
        // the null below means preview started nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(screen, R.id.moni_zhiyuan_preview);
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("使用志愿表功能需要购买志愿卡"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void filterTagNarrowsTheListAndUncheckingItWidensItAgain() {
        ZhiyuanMoniActivity moni = openMoni(home("13900000513", false));
        int[] all = counts(moni);
        List items = filter(moni);
        // The tag is found by its text, not by a fixed position.
        int tag = indexOf(items, "民办");
        row(dialogList(), tag).performClick();
        click(TypeADialog.instance.getWindow().getDecorView(), R.id.right_filter_confirm);
        settle();
        int[] some = counts(moni);
        assertTrue(some[0] + some[1] + some[2] < all[0] + all[1] + all[2]);
        for (int type = 1; type <= 3; type++) {
            for (SchoolListBean school : page(moni, type).schoolList) {
                assertEquals("民办", school.natureName);
            }
        }

        // Reopening the filter must show the tag still checked, so the second click unchecks it
        // and the counts must return exactly to the first ones.
        assertTrue(((RightFilterMultableItem) filter(moni).get(tag)).checked);
        row(dialogList(), tag).performClick();
        click(TypeADialog.instance.getWindow().getDecorView(), R.id.right_filter_confirm);
        settle();
        assertArrayEquals(all, counts(moni));
    }

    private static List filter(ZhiyuanMoniActivity moni) {
        click(moni.getWindow().getDecorView(), R.id.moni_filter);
        return ((RightFilterAdapter) dialogList().getAdapter()).getData();
    }

    private static RecyclerView dialogList() {
        return TypeADialog.instance.findViewById(R.id.recyclerView);
    }

    private static int indexOf(List items, String tag) {
        for (int i = 0; i < items.size(); i++) {
            if (tag.equals(((RightFilterMultableItem) items.get(i)).tag)) {
                return i;
            }
        }
        // An absent tag fails the test here instead of giving an index.
        throw new AssertionError("no tag " + tag);
    }

    @Test
    public void majorsAreChosenInTheRowAndInTheSchoolsDialog() {
        ZhiyuanMoniActivity moni = openMoni(home("13900000514", false));
        ZhiyuanMoniFragment keep = page(moni, 3);
        SchoolListBean school = pick(keep, 0);
        assertEquals("已选", ((TextView) row(keep.recyclerView, 0).findViewById(R.id.moni_study_select1)).getText().toString());
        // The pick also shows in the activity's type3Schools, as isSelected 1 on the first major.
        assertEquals(1, moni.type3Schools.get(0).specialList.get(0).isSelected);

        row(keep.recyclerView, 0).findViewById(R.id.moni_study_select2).performClick();
        Dialog dialog = latestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(school.name));
        RecyclerView majors = dialog.findViewById(R.id.recyclerView);
        assertEquals(school.specialList.size(), majors.getAdapter().getItemCount());
        row(majors, 0).findViewById(R.id.moni_special_select).performClick();
        assertEquals("选择", ((TextView) row(majors, 0).findViewById(R.id.moni_special_select)).getText().toString());
        // Clicking the already chosen major in the dialog unselects it, both on the row's label
        // and in the activity's list.
        assertEquals(0, moni.type3Schools.get(0).specialList.get(0).isSelected);
    }

    @Test
    public void paidUserPagesOnScrollAndSearchesByKeyword() {
        ZhiyuanMoniActivity moni = openMoni(home("13900000515", true));
        ZhiyuanMoniFragment keep = page(moni, 3);
        assertEquals(View.GONE, moni.payCardView.getVisibility());
        // A paying user sees no pay card, and the keep page starts with five schools.
        assertEquals(5, keep.schoolList.size());
        // a scroll while offline loads nothing, and the next one back online loads the next page
        ConnectivityManager net = (ConnectivityManager) moni.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        // With no active network, the scroll to the end must load nothing.
        shadowOf(net).setActiveNetworkInfo(null);
        keep.recyclerView.scrollBy(0, 100000);
        settle();
        assertEquals(5, keep.schoolList.size());
        shadowOf(net).setActiveNetworkInfo(online);
        // The list is already at its end, so a second 100000 scroll would neither move it nor fire
        // the listener; stepping back 50 first lets the next scroll reach the end again.
        keep.recyclerView.scrollBy(0, -50);
        keep.recyclerView.scrollBy(0, 100000);
        settle();
        assertTrue(keep.schoolList.size() > 5);
        int[] all = counts(moni);
        // After that scroll the keep page must hold as many schools as its title counts.
        assertEquals(all[2], keep.schoolList.size());

        moni.keywordEdit.setText("理工");
        click(moni.getWindow().getDecorView(), R.id.tv_search);
        settle();
        assertEquals("理工", keep.keyword);
        int[] found = counts(moni);
        assertTrue(found[0] + found[1] + found[2] < all[0] + all[1] + all[2]);
        assertEachPageHoldsItsType(moni);
        for (int type = 1; type <= 3; type++) {
            for (SchoolListBean school : page(moni, type).schoolList) {
                // Each result must carry 理工 in its name or somewhere in its majors' text.
                assertTrue(school.name, school.name.contains("理工") || school.specialList.toString().contains("理工"));
            }
        }
    }
}
