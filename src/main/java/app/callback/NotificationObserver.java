/*
 * Applies a notification-list response to NotificationActivity. It stores the response and swaps
 * between an empty-state view and the recycler view inside toolbarRoot. It then replaces the
 * contents of the activity's notifications list and refreshes the adapter. toolbarRoot is expected
 * to hold one base child, with noDataView added as its second child while the list is empty and
 * removed again once data arrives.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.dalvivan.drasanix.act.NotificationActivity;
import com.dalvivan.drasanix.netbean.NotificationRepBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class NotificationObserver extends ApiGaoObserver {

    public final NotificationActivity activity;

    public NotificationObserver(NotificationActivity activity, Activity mConext) {
        super(mConext, true);
        this.activity = activity;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onSuccess(Object t) {
        // The response is assumed to be a NotificationRepBean.
        NotificationRepBean resps = (NotificationRepBean) t;
        this.activity.notificationData = resps;
        // A null list and an empty list are both treated as no data.
        if (resps.msgList == null || resps.msgList.size() == 0) {
            //添加空视图
            if (this.activity.toolbarRoot.getChildCount() == 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.noDataView.setLayoutParams(params);
                this.activity.toolbarRoot.setLayoutParams(params);
                this.activity.toolbarRoot.addView(this.activity.noDataView);
            } else if (this.activity.toolbarRoot.getChildCount() == 2
                    && this.activity.toolbarRoot.getChildAt(1) != this.activity.noDataView) {
                // A different second child is replaced by noDataView. If noDataView is already the
                // second child, neither branch runs, so it is never added twice.
                this.activity.toolbarRoot.removeViewAt(1);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.noDataView.setLayoutParams(params);
                this.activity.toolbarRoot.setLayoutParams(params);
                this.activity.toolbarRoot.addView(this.activity.noDataView);
            }
            this.activity.noDataView.setVisibility(View.VISIBLE);
            this.activity.recyclerView.setVisibility(View.GONE);

            this.activity.emptyView.setText("无数据");

        } else {
            // Any second child is dropped and the root height goes back to wrap content; this
            // assumes only one extra child, at index 1.
            if (this.activity.toolbarRoot.getChildCount() > 1) {
                this.activity.toolbarRoot.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                this.activity.toolbarRoot.removeViewAt(1);
            }
            this.activity.recyclerView.setVisibility(View.VISIBLE);
        }
        // The list is cleared even on an empty response so old items disappear; addAll runs only
        // when the list is non-null.
        this.activity.notifications.clear();
        if (resps.msgList != null) {
            this.activity.notifications.addAll(resps.msgList);
        }
        // The adapter may not exist yet; the backing list is updated either way.
        if (null != this.activity.notificationAdapter) this.activity.notificationAdapter.notifyDataSetChanged();
    }


    @Override
    public void onFail(int code, String errorMessage) {
        super.onFail(code, errorMessage);
    }
}
