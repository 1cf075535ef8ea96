/*
 * Handles the order-list reply requested by XuankeScoreFragment.onRefresh. On success it puts the
 * fragment's content view back at the front, undoing the error view that onRefresh shows when
 * offline. The reply data is cast but not read, and failures go to ApiObserver's handling.
 */
package app.drasanix.fragment;

import android.app.Activity;

import com.dalvivan.drasanix.netbean.OrderListBean;
import com.dalvivan.drasanix.request.ApiObserver;

public final class OrderListObserver extends ApiObserver {
    public final XuankeScoreFragment fragment;

    public OrderListObserver(XuankeScoreFragment fragment, Activity activity) {
        super(activity, true);
        this.fragment = fragment;
    }

    @Override public final void onSuccess(Object result) {
        OrderListBean data = (OrderListBean) result;

        // Both views come from BaseFragment and may be null, in which case nothing changes. The
        // swap at index 0 is skipped when the content view is already there, and any exception
        // from it is only logged.
        if (fragment.contentLayout != null && fragment.contentChild != null) {
            try {
                if (fragment.contentLayout.getChildAt(0) != fragment.contentChild) {
                    fragment.contentLayout.removeViewAt(0);
                    fragment.contentLayout.addView(fragment.contentChild, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override public final void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
