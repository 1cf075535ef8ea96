/*
 * Opens a major's detail by tapping its row in the level-1 major library and checks what it leads
 * to: the header facts with the intro fragment, the schools tab, the jobs tab and the article
 * screen started from the intro. openMajor returns the started detail activity. The detail's
 * tabView children are clicked by index: 0 for the intro, 1 for schools and 2 for jobs. Each
 * fragment is looked up by type after its tab is clicked.
 */
package com.dalvivan.drasanix.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.SearchSpecailActivity;
import com.dalvivan.drasanix.act.SearchSpecailArticalDetailActivity;
import com.dalvivan.drasanix.act.SearchSpecailDetailActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import app.drasanix.fragment.SpecialDetailFragment;
import app.drasanix.fragment.SpecialJobFragment;
import app.drasanix.fragment.SpecialSchoolFragment;
import app.drasanix.fragment.SpecialSearchFragment2;

/** A major's detail: its facts, the schools offering it, where graduates go, and its article. */
public class SpecialDetailTest extends MajorTestBase {

    /** Opens the detail of a major of the first category from the major library (no extras). */
    static SearchSpecailDetailActivity openMajor(String name) {
        // The library is launched directly, not through openFromTab, and the level-1 page is found
        // by its level field.
        SearchSpecailActivity act = launch(SearchSpecailActivity.class);
        SpecialSearchFragment2 ben = frag(act, SpecialSearchFragment2.class, f -> f.level == 1);
        waitUntil(() -> texts(ben.collapseRecycler).contains(name));
        // The tap goes to the row's item_container child, and clickRow fails the test if the row
        // has none.
        clickRow(ben.collapseRecycler, name, R.id.item_container);
        return followStarted(SearchSpecailDetailActivity.class);
    }

    @Test
    public void showsTheFactsSchoolsJobsAndArticleOfTheClickedMajor() {
        SearchSpecailDetailActivity detail = openMajor("软件工程");
        // The code view fills asynchronously, so waiting for the code means the detail data has
        // arrived before the other header fields are read. endsWith allows a label before each
        // value.
        waitUntil(() -> detail.codeView.getText().toString().endsWith("080902"));
        assertEquals("软件工程", ((TextView) detail.findViewById(R.id.toolbar_center_title)).getText().toString());
        assertTrue(detail.degreeView.getText().toString().endsWith("工学学士"));
        assertTrue(detail.levelView.getText().toString().endsWith("本科"));
        SpecialDetailFragment intro = frag(detail, SpecialDetailFragment.class, f -> true);
        assertTrue(intro.lessonText.getText().toString().startsWith("软件工程导论"));
        assertEquals("74%", intro.percentIcon2.getText().toString());

        // The schools offering it, best first, with their ranking and their grade in the major.
        detail.tabView.getChildAt(1).performClick();
        SpecialSchoolFragment schools = frag(detail, SpecialSchoolFragment.class, f -> true);
        // Waits for five shown children. The first four texts belong to the top school: its name,
        // location line, ranking and grade.
        waitUntil(() -> schools.recyclerView.getChildCount() == 5);
        List<String> shown = texts(schools.recyclerView);
        assertEquals(Arrays.asList("之江大学", "浙江·杭州市 | 公办 | 教育部", "3", "A+"), shown.subList(0, 4));
        assertTrue(shown.contains("三峡科技学院"));
        // 京华大学 must not be among the schools shown for this major.
        assertTrue(!shown.contains("京华大学"));

        detail.tabView.getChildAt(2).performClick();
        SpecialJobFragment jobs = frag(detail, SpecialJobFragment.class, f -> true);
        // recyclerView lists industries and recyclerView2 lists regions, each row a name followed
        // by its share.
        waitUntil(() -> jobs.recyclerView.getChildCount() == 4);
        assertEquals(Arrays.asList("IT/互联网", "52%"), texts(jobs.recyclerView).subList(0, 2));
        assertEquals(Arrays.asList("广东", "26%"), texts(jobs.recyclerView2).subList(0, 2));

        // The article link lives in the intro fragment's view, so the intro tab is selected again
        // first.
        detail.tabView.getChildAt(0).performClick();
        click(intro.getView(), R.id.specail_detail_article_more);
        SearchSpecailArticalDetailActivity article = followStarted(SearchSpecailArticalDetailActivity.class);
        // The article screen shows exactly two texts: the major name and its description.
        assertEquals(Arrays.asList("软件工程", "面向软件产品的需求、设计、构造、测试与维护，培养工程化开发能力。"),
                texts(article.getWindow().getDecorView()));
    }
}
