/*
 * Runs a major search on SpecialSearchFragment2 when its search button is tapped.
 */
package app.drasanix.fragment;

import android.view.View;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.request.NetUserManager;

public final class SpecialSearchClickListener extends DebouncedClickListener {
    public final SpecialSearchFragment2 fragment;

    public SpecialSearchClickListener(SpecialSearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override public final void onSingleClick(View v) {
        SpecialSearchFragment2 f = fragment;
        // Offline taps are dropped here with no request and no change to the panes.
        if (!NetworkUtil.isNetworkAvailable()) return;
        // A fresh request is built for each tap, with the user id when known, the fragment's level
        // and the keyword text as typed (an empty keyword is sent as is); the reply goes to
        // SpecialListFragmentObserver.
        CommonReqBean reqBean = new CommonReqBean();
        if (GlobleApplication.instance.userInfo != null)
            reqBean.userId = GlobleApplication.instance.userInfo.userId;
        reqBean.level = f.level;
        reqBean.keyword = f.keywordEdit.getText().toString();

        NetUserManager.getInstance().specialSearch(reqBean, new SpecialListFragmentObserver(f, f.getActivity()), f);
    }
}
