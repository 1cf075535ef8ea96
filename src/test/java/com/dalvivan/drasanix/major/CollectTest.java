/*
 * Covers collecting a major in SearchSpecailDetailActivity and a career in JobDetailActivity, then
 * finding each in My Collection under its own top tab. The collected state is checked three ways:
 * the activity's flag, the drawable behind the icon and the collection list's texts. Logged out,
 * the collect tap closes the detail screen, shows a login toast and starts RegisterActivity
 * instead.
 */
package com.dalvivan.drasanix.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.AllJobActivity;
import com.dalvivan.drasanix.act.JobDetailActivity;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.MyCollectionActivity;
import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.act.SearchSpecailDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.drasanix.fragment.CollectedSpecialFragment;
import app.drasanix.fragment.CollectionListFragment;

/** Collecting a major or a career, and seeing it in My Collection. */
public class CollectTest extends MajorTestBase {

    /**
     * The shadow drawable reports the resource id it came from, which tells collect_default from
     * collected.
     */
    static int icon(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    static MyCollectionActivity openMyCollection() {
        MainActivity main = launch(MainActivity.class);
        // Tab 3 is selected so the Mine tab is the page shown when its collection entry is
        // clicked.
        main.tabLayout.getTabAt(3).select();
        click(main.fragments.get(3).getView(), R.id.mine_collection);
        return followStarted(MyCollectionActivity.class);
    }

    @Test
    public void aCollectedMajorShowsUnderMajorsAndATapMoreUncollectsIt() {
        login("13800000301");
        SearchSpecailDetailActivity detail = SpecialDetailTest.openMajor("人工智能");
        // A code longer than five characters shows the detail has loaded before the icon is
        // checked.
        waitUntil(() -> detail.codeView.getText().length() > 5);
        assertEquals(R.drawable.collect_default, icon(detail.firstIcon));
        detail.firstIcon.performClick();
        // The flag is set once the collect request completes, and the icon is checked only after
        // that.
        waitUntil(() -> detail.collected);
        assertEquals(R.drawable.collected, icon(detail.firstIcon));

        MyCollectionActivity mine = openMyCollection();
        // Top tabs are schools, careers and majors, so majors is child 2 and careers child 1.
        assertEquals(Arrays.asList("院校", "职业", "专业"), texts(mine.topTabView));
        mine.topTabView.getChildAt(2).performClick();
        CollectedSpecialFragment majors = frag(mine, CollectedSpecialFragment.class, f -> true);
        // The major's row shows its name and then its level line.
        waitUntil(() -> texts(majors.recyclerView).equals(Arrays.asList("人工智能", "层次：本科")));

        // Opened again, the detail shows it collected; a tap uncollects it.
        SearchSpecailDetailActivity again = SpecialDetailTest.openMajor("人工智能");
        // This activity is a new instance, so its flag has to come from the server rather than the
        // earlier screen.
        waitUntil(() -> again.collected);
        again.firstIcon.performClick();
        waitUntil(() -> !again.collected);
        assertEquals(R.drawable.collect_default, icon(again.firstIcon));
    }

    @Test
    public void aCollectedCareerShowsUnderCareers() {
        login("13800000302");
        AllJobActivity all = openFromTab(1, R.id.second_special_job, AllJobActivity.class);
        waitUntil(() -> texts(all.collapseRecycler).contains("算法工程师"));
        clickRow(all.collapseRecycler, "算法工程师", 0);
        JobDetailActivity detail = followStarted(JobDetailActivity.class);
        waitUntil(() -> detail.jobDetail != null);
        detail.secondIcon.performClick();
        // Careers use secondIcon and isCollected, unlike majors' firstIcon and collected.
        waitUntil(() -> detail.isCollected);
        assertEquals(R.drawable.collected, icon(detail.secondIcon));

        MyCollectionActivity mine = openMyCollection();
        mine.topTabView.getChildAt(1).performClick();
        CollectionListFragment careers = frag(mine, CollectionListFragment.class, f -> true);
        waitUntil(() -> texts(careers.recyclerView).equals(Arrays.asList("算法工程师", "类别：开发、测试、运维类")));
    }

    @Test
    public void collectingLoggedOutAsksToLogIn() {
        SearchSpecailDetailActivity detail = SpecialDetailTest.openMajor("软件工程");
        waitUntil(() -> detail.codeView.getText().length() > 5);
        detail.firstIcon.performClick();
        // The detail screen closes itself, and the flag stays false.
        waitUntil(detail::isFinishing);
        assertFalse(detail.collected);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The application's shadow records the next started activity, which must be the login
        // screen.
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
