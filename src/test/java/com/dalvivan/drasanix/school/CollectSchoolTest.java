/*
 * Checks collecting a school from its detail toolbar, for a logged-in user and for a guest.
 * openCollection reaches My Collection through the fourth main tab and returns its school
 * fragment, whose list is checked after each toggle. The toolbar's second icon toggles isCollected
 * on the detail. A newly opened detail of the same school starts out collected.
 */
package com.dalvivan.drasanix.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.MyCollectionActivity;
import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.act.SchoolDetailActivity;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import java.util.List;

import app.drasanix.fragment.CollectedSchoolFragment;

/** Collecting a school on its page, and the collected schools in My Collection (account tab). */
public class CollectSchoolTest extends SchoolTestBase {

    static CollectedSchoolFragment openCollection() {
        MainActivity main = launch(MainActivity.class);
        // Tab index 3 is the account tab, and its fragment's mine_collection entry starts
        // MyCollectionActivity.
        main.tabLayout.getTabAt(3).select();
        click(main.fragments.get(3).getView(), R.id.mine_collection);
        MyCollectionActivity c = followStarted(MyCollectionActivity.class);
        // The school list is one of the collection activity's fragments and is found by type. If
        // none is attached, the test fails.
        for (Fragment f : c.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectedSchoolFragment) return (CollectedSchoolFragment) f;
        }
        throw new AssertionError("no school tab");
    }

    @Test
    public void aCollectedSchoolIsListedAndACollectAgainTakesItOut() {
        loginWithProfile("13800000231", "42", 600, "物理", "化学,生物");
        SchoolDetailActivity d = SchoolDetailTest.openFirstSchool();
        assertFalse(d.isCollected);
        click(root(d), R.id.toolbar_second_icon);
        waitUntil(() -> d.isCollected);

        CollectedSchoolFragment list = openCollection();
        waitUntil(() -> !list.collectList.isEmpty());
        assertEquals(List.of("京华大学", "位置：北京"), texts(list.recyclerView));

        SchoolDetailActivity again = SchoolDetailTest.openFirstSchool();
        assertTrue(again.isCollected);
        click(root(again), R.id.toolbar_second_icon);
        waitUntil(() -> !again.isCollected);
        // onRefresh reloads the list after the removal, and the list is then awaited until it is
        // empty.
        list.onRefresh();
        waitUntil(() -> list.collectList.isEmpty());
    }

    @Test
    public void aGuestWhoCollectsIsSentToLogIn() {
        SchoolDetailActivity d = SchoolDetailTest.openFirstSchool();
        click(root(d), R.id.toolbar_second_icon);
        // For a guest the tap finishes the detail and starts RegisterActivity, and isCollected
        // stays false.
        waitUntil(d::isFinishing);
        followStarted(RegisterActivity.class);
        assertFalse(d.isCollected);
    }
}
