/*
 * Builds the news screen's tabs and pages from the returned articleTypeList. It clears
 * searchItems, gives viewPager a pager adapter over the list, creates tabAdapter from the same
 * list, and links tabView to the pager. Failures go to ApiGaoObserver.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.act.ZixunDetailNetActivity;
import com.dalvivan.drasanix.netbean.ZixunTypeBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

import java.util.List;

/**
 * 资讯详情页数据回调
 */
public final class ZixunDetailObserver extends ApiGaoObserver {

    public final ZixunDetailNetActivity activity;

    public ZixunDetailObserver(ZixunDetailNetActivity activity, Activity act) {
        super(act, true);
        this.activity = activity;
    }

    @Override
    public void onFail(int i, String msg) {
        super.onFail(i, msg);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(Object result) {
        ZixunTypeBean typeBean = (ZixunTypeBean) result;
        List<ZixunTypeBean.TypeBean> data = typeBean.articleTypeList;
        // Only searchItems is cleared; the pager and tabs are replaced by new adapters below.
        activity.searchItems.clear();

        // Pager and tabs share one list, so tab positions match page positions.
        activity.viewPager.setAdapter(new ZixunArticlePagerAdapter(
                activity, activity.getSupportFragmentManager(), data
        ));
        activity.tabAdapter = new ZixunTabAdapter(activity, data);
        // tabView is linked to viewPager before its adapter is set.
        activity.tabView.setViewPager(activity.viewPager);
        activity.tabView.setAdapter(activity.tabAdapter);
    }
}
