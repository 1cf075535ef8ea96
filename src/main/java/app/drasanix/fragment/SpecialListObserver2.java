/*
 * Takes the reply to the special search sent by SpecialSearchTextWatcher and replaces
 * SpecialSelectFragment's items with its specialList. It then refreshes the adapter, and failures
 * are left to ApiGaoObserver.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.netbean.NewDrasanixSelectBySpecialBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class SpecialListObserver2 extends ApiGaoObserver {
    public final SpecialSelectFragment fragment;

    public SpecialListObserver2(SpecialSelectFragment fragment, Activity activity) {
        super(activity, true);
        this.fragment = fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override public final void onSuccess(Object result) {
        NewDrasanixSelectBySpecialBean data = (NewDrasanixSelectBySpecialBean) result;

        // Clearing and then adding keeps the same list object that the adapter and the item click
        // listener read. A null adapter only skips the refresh.
        fragment.items.clear();
        fragment.items.addAll(data.specialList);

        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override public final void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
