/*
 * Drives the wild-school check screen from the look-up tab: it waits for the first load of fakes,
 * then searches a keyword and resets the filter, reading the activity's school list and the texts
 * its recycler view shows.
 */
package com.dalvivan.drasanix.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.YejiSchoolActivity;

import org.junit.Test;

import java.util.List;

/** The wild-school check (look-up tab tile): listed fakes, and a name checked against both lists. */
public class YejiSchoolTest extends SchoolTestBase {

    @Test
    public void aNameIsShownAsFakeOrAsARealSchool() {
        YejiSchoolActivity y = openFromTab(1, R.id.second_school_yeji, YejiSchoolActivity.class);
        waitUntil(() -> !y.schools.isEmpty());
        assertEquals(8, y.schools.size());
        assertEquals(List.of("北京", "京华科技商务学院", "野鸡大学"), texts(y.recyclerView).subList(0, 3));

        y.keywordInput.setText("京华");
        click(root(y), R.id.tv_search);
        // Two entries match, one fake and one real, each shown as three texts: province, name and
        // kind.
        waitUntil(() -> y.schools.size() == 2);
        assertEquals(List.of("北京", "京华科技商务学院", "野鸡大学", "北京", "京华大学", "正规大学"), texts(y.recyclerView));

        click(root(y), R.id.right_filter_reset);
        assertEquals("", y.keywordInput.getText().toString());
        // Reset clears the keyword but keeps the two searched entries; no reload is waited for.
        assertEquals(2, y.schools.size());
    }
}
