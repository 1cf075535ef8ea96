/*
 * Handles the result of a collect request for SearchSpecailDetailActivity. On success it flips the
 * activity's collected flag and sets the icon background to match; failures go to the base
 * observer unchanged.
 */
package app.callback;

import android.app.Activity;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.SearchSpecailDetailActivity;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class CollectObserver extends ApiGaoObserver {
    public final SearchSpecailDetailActivity activity;


    @Override
    public final void onSuccess(Object other) {
        String data = (String) other;
        // The response body is not inspected, so each successful call inverts the state exactly
        // once.
        activity.collected = !activity.collected;
        activity.firstIcon.setBackgroundResource(activity.collected ? R.drawable.collected : R.drawable.collect_default);
    }

    @Override
    public final void onFail(int code, String message) {
        super.onFail(code, message);
    }

    public CollectObserver(SearchSpecailDetailActivity activity, Activity context) {
        super(context, true);
        this.activity = activity;
    }
}
