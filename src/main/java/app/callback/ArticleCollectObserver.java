/*
 * Handles a successful collect or uncollect request on the article detail screen by flipping the
 * activity's collected flag and showing the matching icon; failures go to the base observer.
 */
package app.callback;

import android.app.Activity;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.SearchSpecailArticalDetailActivity;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class ArticleCollectObserver extends ApiGaoObserver {
    public final SearchSpecailArticalDetailActivity activity;

    @Override
    public void onSuccess(Object o) {
        // The new state comes from negating the old flag, not from the reply, so each success
        // toggles: a true flag becomes false and shows collect_default.
        boolean collected = !activity.collected;
        activity.collected = collected;
        if (collected) {
            activity.secondIcon.setBackgroundResource(R.drawable.collected);
        } else {
            activity.secondIcon.setBackgroundResource(R.drawable.collect_default);
        }
    }

    public ArticleCollectObserver(SearchSpecailArticalDetailActivity activity, Activity context) {
        super(context, true);
        this.activity = activity;
    }

    @Override
    public void onFail(int i, String s) {
        super.onFail(i, s);
    }
}
