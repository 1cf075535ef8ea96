/*
 * On a debounced tap, builds a fresh search request from the logged-in user, the fragment's level
 * and the typed keyword. It sends that request to specialSearch, and a SpecialSearchObserver then
 * stores the result and rebuilds the fragment's lists.
 */
package app.drasanix.fragment;

import android.view.View;

import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.NetUserManager;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

public final class SearchClickListener extends DebouncedClickListener {
    public final SpecialSearchFragment owner;

    public SearchClickListener(SpecialSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSingleClick(View v) {
        SpecialSearchFragment self = owner;
        // Without a network no request is sent, and both lists stay as they are.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        // A new bean on each tap means that no field from an earlier search carries over.
        CommonReqBean bean = new CommonReqBean();
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        if (userInfo != null) bean.userId = userInfo.userId;
        bean.level = self.level;
        // An empty input box sends an empty keyword string.
        bean.keyword = self.keywordInput.getText().toString();
        NetUserManager.getInstance().specialSearch(bean, new SpecialSearchObserver(self, self.getActivity()), self);
    }
}
