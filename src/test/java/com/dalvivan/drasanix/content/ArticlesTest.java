/*
 * Exercises the article screens. ZixunDetailNetActivity opens from the index tab's more link, and
 * each of its three type tabs owns an ArticleListFragment in searchItems. Its keyword box replaces
 * the first list's content and restores it when emptied. ArticalDetailNetActivity is opened
 * directly by newsId. Exact titles and counts match the test server's data, so changing that data
 * means changing these expectations.
 */
package com.dalvivan.drasanix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalvivan.drasanix.AppTestBase;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.ArticalDetailNetActivity;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.WebActivity;
import com.dalvivan.drasanix.act.ZixunDetailNetActivity;
import com.dalvivan.drasanix.netbean.ZixunArticleBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.drasanix.fragment.ArticleListFragment;

/** Articles: the type tabs with their lists, the search box over them, an article's page. */
public class ArticlesTest extends AppTestBase {

    /**
     * Tests start only after three tabs exist and the first list holds articles, so both the type
     * list and the first page have arrived.
     */
    private static ZixunDetailNetActivity openFromIndex() {
        MainActivity main = launch(MainActivity.class);
        click(main.fragments.get(0).getView(), R.id.zixun_more);
        ZixunDetailNetActivity zixun = followStarted(ZixunDetailNetActivity.class);
        waitUntil(() -> zixun.tabView.getChildCount() == 3 && zixun.searchItems.size() > 0
                && !zixun.searchItems.get(0).articles.isEmpty());
        return zixun;
    }

    /**
     * The cast is needed because the fragment's list elements are not typed as Article.
     */
    private static String title(ArticleListFragment f, int i) {
        return ((ZixunArticleBean.Article) f.articles.get(i)).title;
    }

    @Test
    public void tabsListArticlesOfTheirTypeAndOpenThem() {
        ZixunDetailNetActivity zixun = openFromIndex();
        assertEquals("政策解读", texts(zixun.tabView.getChildAt(1)).get(0));
        zixun.tabView.getChildAt(1).performClick();
        // Index 1 is awaited both to exist and to be non-empty, which covers the list being
        // created or filled after the click.
        waitUntil(() -> zixun.searchItems.size() > 1 && !zixun.searchItems.get(1).articles.isEmpty());
        assertEquals(1, zixun.viewPager.getCurrentItem());
        ArticleListFragment policy = zixun.searchItems.get(1);
        assertEquals(3, policy.articles.size());
        assertEquals("平行志愿投档规则详解", title(policy, 0));
        assertEquals("新高考选科要求解读：首选科目与再选科目", title(policy, 2));
        List<String> shown = texts(policy.recyclerView);
        assertTrue(shown.toString(), shown.contains(title(policy, 0)));
        // The click goes to the zixun_container view inside row 0; the WebActivity it opens
        // carries the article's title and a page/article URL as extras.
        policy.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.zixun_container).performClick();
        WebActivity web = followStarted(WebActivity.class);
        assertEquals(title(policy, 0), web.getIntent().getStringExtra("title"));
        assertTrue(web.getIntent().getStringExtra("url").startsWith(server.baseUrl() + "page/article"));
    }

    @Test
    public void searchReplacesTheListAndClearingReloadsIt() {
        ZixunDetailNetActivity zixun = openFromIndex();
        ArticleListFragment first = zixun.searchItems.get(0);
        // The unfiltered count is kept so the later wait can tell the full list is back; if all
        // were 5, the search would narrow it to 1 and clearing must return it to 5.
        int all = first.articles.size();
        zixun.keywordEdit.setText("强基计划");
        // Setting the text alone starts the search, with no button press, so the test polls for
        // the narrowed list.
        waitUntil(() -> first.articles.size() == 1);
        assertEquals("强基计划报名条件与录取方式", title(first, 0));
        zixun.keywordEdit.setText("");
        waitUntil(() -> first.articles.size() == all);
        assertEquals("北京2023年高考成绩查询与分数分布", title(first, 0));
    }

    @Test
    public void schoolNewsOpensAsAnArticle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticalDetailNetActivity.class);
        // newsId is the only extra; the title and body are fetched for that id.
        intent.putExtra("newsId", 102);
        ArticalDetailNetActivity article = launch(ArticalDetailNetActivity.class, intent);
        waitUntil(() -> article.infoView.getText().length() > 0);
        assertEquals("京华大学强基计划招生简章", article.titleView2.getText().toString());
        assertTrue(article.infoView.getText().toString().startsWith("强基计划聚焦基础学科"));
    }
}
