/*
 * Covers the school ranking screen reached from the ranking tile of the second main tab. A guest
 * gets a login toast and the register screen instead. Each tab is a SchoolRankFragment told apart
 * by rankType and found by page. The tests page the first tab on scroll, switch to the second tab,
 * open a school from a row and run keyword searches that show one result list in place of the
 * tabs.
 */
package com.dalvivan.drasanix.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.act.SchoolDetailActivity;
import com.dalvivan.drasanix.act.SchoolRankActivity;
import com.dalvivan.drasanix.netbean.SchoolRankBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.drasanix.fragment.SchoolRankFragment;

/** School ranking (look-up tab tile): a ranked list per tab, paging, search, and a row opens the school. */
public class SchoolRankTest extends SchoolTestBase {

    static SchoolRankFragment page(SchoolRankActivity a, int rankType) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Pages are found by rankType among the attached fragments, and a page that is not
            // attached fails the test.
            if (f instanceof SchoolRankFragment && ((SchoolRankFragment) f).rankType == rankType) return (SchoolRankFragment) f;
        }
        throw new AssertionError("no page " + rankType);
    }

    @Test
    public void aGuestIsSentToLogIn() {
        openFromTab(1, R.id.second_school_rank, RegisterActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rankedListPagesOnScrollSwitchesByTabAndOpensTheSchool() {
        loginWithProfile("13800000211", "42", 600, "物理", "化学,生物");
        SchoolRankActivity a = openFromTab(1, R.id.second_school_rank, SchoolRankActivity.class);
        SchoolRankFragment first = page(a, 1);
        waitUntil(() -> !first.schools.isEmpty());
        assertEquals("综合实力排名（本科）", first.titleView.getText().toString());
        List<String> shown = texts(first.recyclerView);
        assertEquals(List.of("1", "京华大学", "综合 | 公办 | 教育部", "985", "211", "双一流", "综合"), shown.subList(0, 7));
        // Scrolling far past the end loads the next page, and the first tab then holds 11 schools.
        first.recyclerView.scrollBy(0, 100000);
        waitUntil(() -> first.schools.size() == 11);

        a.tabView.getChildAt(1).performClick();
        assertEquals(1, a.viewPager.getCurrentItem());
        // Tab index 1 holds the page with rankType 2.
        SchoolRankFragment second = page(a, 2);
        waitUntil(() -> !second.schools.isEmpty());
        assertEquals("甬城职业技术学院", ((SchoolRankBean.SchoolListBean) second.schools.get(0)).name);

        click(second.recyclerView.getChildAt(0), R.id.item_index_school_ll);
        SchoolDetailActivity detail = followStarted(SchoolDetailActivity.class);
        // The first row of the second tab opens school 6, the detail of its top-ranked school.
        assertEquals(6, detail.schoolId);
    }

    @Test
    public void searchShowsMatchesWithTheirRanksInPlaceOfTheTabs() {
        loginWithProfile("13800000212", "42", 600, "物理", "化学,生物");
        SchoolRankActivity a = openFromTab(1, R.id.second_school_rank, SchoolRankActivity.class);
        a.keywordInput.setText("师范");
        click(root(a), R.id.tv_search);
        waitUntil(() -> !a.schools.isEmpty());
        // A search hides the tab layout and shows the activity's own result list.
        assertEquals(View.GONE, a.tabLayout.getVisibility());
        assertEquals(View.VISIBLE, a.recyclerLayout.getVisibility());
        assertEquals(1, a.schools.size());
        // Each rank cell joins its number and rank name with a newline, so texts are matched
        // whole, as in 40 then 综合实力排名.
        assertTrue(texts(a.recyclerView).containsAll(List.of("北方师范学院", "40\n综合实力排名", "31\n就业质量排名")));

        // A second search shows only the new school's ranks in the reused row.
        a.keywordInput.setText("京华");
        // clickLater spaces this search from the first one so the tap is taken.
        clickLater(root(a), R.id.tv_search);
        waitUntil(() -> a.schools.size() == 1 && texts(a.recyclerView).contains("京华大学"));
        List<String> shown = texts(a.recyclerView);
        // The result row is reused, so the new school's rank 1 must show and the earlier school's
        // rank 40 must be gone.
        assertTrue(shown.toString(), shown.contains("1\n综合实力排名") && !shown.contains("40\n综合实力排名"));
    }
}
