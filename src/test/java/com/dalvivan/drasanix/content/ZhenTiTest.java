/*
 * Tests the past-papers tab, fragment 2 of MainActivity, whose list has two entries. Past papers
 * need a login and a profile, and then show the papers of the profile's province year by year.
 * Answering skills open without a login. Each path ends in WebActivity, and the checks read the
 * URL the shadow WebView last loaded.
 */
package com.dalvivan.drasanix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.AppTestBase;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.DrasanixPastActivity;
import com.dalvivan.drasanix.act.DrasanixSkillActivity;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.PersonalCenterUpdateActivity;
import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.act.WebActivity;

import org.junit.Test;

import app.index.ZhenTiFragment;

/** The past-papers tab: papers of the user's province by year, answering skills, their pages. */
public class ZhenTiTest extends AppTestBase {

    private static ZhenTiFragment zhenTiTab() {
        MainActivity main = launch(MainActivity.class);
        ZhenTiFragment tab = (ZhenTiFragment) main.fragments.get(2);
        // The tab's two entries, past papers and skills, are the rows clicked by position below.
        waitUntil(() -> tab.examList.size() == 2);
        return tab;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pastPapersOfTheUsersProvinceOpenInTheWebPage() {
        // The province code 42 given here is the title shown as Hubei and the p parameter of the
        // paper URL.
        loginWithProfile("13900060001", "42", 560, "物理", "化学,生物");
        ZhenTiFragment tab = zhenTiTab();
        assertTrue(texts(tab.recyclerView).contains("历年真题"));
        row(tab.recyclerView, 0).performClick();
        DrasanixPastActivity past = followStarted(DrasanixPastActivity.class);
        assertEquals("历年真题", ((TextView) past.findViewById(R.id.toolbar_center_title)).getText().toString());
        assertEquals("湖北", past.titleView.getText().toString());
        // three years, each a header and Hubei's six subjects
        waitUntil(() -> past.dataList.size() == 21);
        assertEquals("2023年湖北高考真题", ((TextView) row(past.recyclerView, 0).findViewById(R.id.item_common_left_title)).getText().toString());
        // Row 1 is the first subject under the 2023 header.
        View paper = row(past.recyclerView, 1);
        assertEquals("语文", ((TextView) paper.findViewById(R.id.item_drasanix_past_title1)).getText().toString());
        // Only the start of the URL and its k=answer ending are checked; its middle is not
        // asserted.
        paper.findViewById(R.id.item_drasanix_past_content2).performClick();
        WebActivity web = followStarted(WebActivity.class);
        String url = shadowOf(web.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "page/paper?p=42&y=2023") && url.endsWith("&k=answer"));
    }

    @Test
    public void papersNeedLoginAndAProfile() {
        // Each zhenTiTab call builds a new MainActivity, so the second click is made in the
        // logged-in state.
        row(zhenTiTab().recyclerView, 0).performClick();
        followStarted(RegisterActivity.class);
        login("13900060002");
        row(zhenTiTab().recyclerView, 0).performClick();
        followStarted(PersonalCenterUpdateActivity.class);
    }

    @Test
    public void skillsOpenWithoutLogin() {
        row(zhenTiTab().recyclerView, 1).performClick();
        DrasanixSkillActivity skills = followStarted(DrasanixSkillActivity.class);
        // Five skills come from the server; the first row's title is also the web page's title
        // extra.
        waitUntil(() -> skills.dataList.size() == 5);
        View first = row(skills.recyclerView, 0);
        assertEquals("数学选择题的五种速解方法", ((TextView) first.findViewById(R.id.item_index_recommend_name)).getText().toString());
        first.performClick();
        WebActivity web = followStarted(WebActivity.class);
        assertEquals("数学选择题的五种速解方法", web.getIntent().getStringExtra("title"));
        assertEquals(server.baseUrl() + "page/skill?id=1", shadowOf(web.webView).getLastLoadedUrl());
    }
}
