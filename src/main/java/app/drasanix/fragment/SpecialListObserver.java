/*
 * Receives the initial major list requested in SpecialSearchFragment2.onActivityCreated, stores it
 * as the fragment's specialList and rebuilds both panes through refreshLists; on failure
 * specialList keeps its previous value.
 */
package app.drasanix.fragment;

import android.app.Activity;

import com.dalvivan.drasanix.netbean.SpecialListBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class SpecialListObserver extends ApiGaoObserver {
    public final SpecialSearchFragment2 fragment;

    public SpecialListObserver(SpecialSearchFragment2 fragment, Activity activity) {
        super(activity, true);
        this.fragment = fragment;
    }

    @Override public void onSuccess(Object data) {
        SpecialSearchFragment2 f = fragment;
        f.specialList = (SpecialListBean) data;
        f.refreshLists(f);
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
