/*
 * Shows a fetched article on ArticalDetailNetActivity: the title goes into titleView2 as plain
 * text and the content goes into infoView. Failures are handled only by ApiGaoObserver.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;

import com.dalvivan.drasanix.act.ArticalDetailNetActivity;
import com.dalvivan.drasanix.netbean.ArticleBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class ArticleDetailCallback extends ApiGaoObserver {
    public final ArticalDetailNetActivity activity;

    public ArticleDetailCallback(ArticalDetailNetActivity activity, Activity host) {
        super(host, true);
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(Object result) {
        ArticleBean bean = (ArticleBean) result;
        activity.titleView2.setText(bean.title);
        // Html.fromHtml turns markup into styled text, so tags in content render as formatting
        // instead of showing literally.
        activity.infoView.setText(Html.fromHtml(bean.content));
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
