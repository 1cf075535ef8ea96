/*
 * Loads table pages into WeiciTableActivity. With append false the new page replaces the rows, and
 * with append true it is added after the existing rows. isDataReady tracks whether the server
 * reports another page.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.act.WeiciTableActivity;
import com.dalvivan.drasanix.netbean.WeiciBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class WeiciCallback extends ApiGaoObserver {
    public final WeiciTableActivity activity;
    public final boolean append;

    public WeiciCallback(WeiciTableActivity activity, Activity host, boolean append) {
        super(host, true);
        this.activity = activity;
        this.append = append;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(Object t) {
        WeiciBean mWeiciBean = (WeiciBean) t;
        // isDataReady becomes true only when isNextPage equals 1, and the scroll listener checks
        // it before requesting more. It is set even when the page is then discarded.
        activity.isDataReady = mWeiciBean.isNextPage == 1;
        // An empty appended page keeps the previous weiciBean and rows.
        if (append && mWeiciBean.yfydList.size() == 0) return;
        activity.weiciBean = mWeiciBean;
        if (!append) {
            activity.tableData.clear();
        }
        // Reads from the weiciBean just stored, which is the new response.
        activity.tableData.addAll(activity.weiciBean.yfydList);
        if (activity.tableAdapter != null) {
            activity.tableAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
