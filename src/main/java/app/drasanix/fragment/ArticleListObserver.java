/*
 * Network callback that replaces an ArticleListFragment's articles with the rows of a response and
 * refreshes its adapter. Unlike the inline callback in loadArticles, it always clears first and
 * leaves hasNextPage unchanged.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.netbean.ZixunArticleBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public class ArticleListObserver extends ApiGaoObserver {
    public final ArticleListFragment fragment;

    public ArticleListObserver(ArticleListFragment fragment, Activity mContext) {
        super(mContext, true);
        this.fragment = fragment;
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(Object data) {
        ZixunArticleBean bean = (ZixunArticleBean) data;
        // Clearing before adding means each response fully replaces the list; there is no append
        // mode here.
        fragment.articles.clear();
        fragment.articles.addAll(bean.articleList);
        // The adapter is checked because the callback can arrive when the fragment has no adapter.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
