/*
 * Handles a keyword search sent by SearchClickListener. It stores the response on the fragment and
 * rebuilds both lists through refreshSpecials, in the same way as SpecialRankObserver does for the
 * initial load.
 */
package app.drasanix.fragment;

import android.app.Activity;

import com.dalvivan.drasanix.netbean.SpecialListBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class SpecialSearchObserver extends ApiGaoObserver {
    public final SpecialSearchFragment owner;

    public SpecialSearchObserver(SpecialSearchFragment owner, Activity activity) {
        super(activity, true);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object o) {
        SpecialListBean specialListBean = (SpecialListBean) o;
        // The field must be set first, because refreshSpecials reads only this field.
        owner.specialList = specialListBean;
        SpecialSearchFragment fragment = owner;
        SpecialSearchFragment.refreshSpecials(fragment);
    }

    @Override
    public final void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
