/*
 * Runs a special-name search after each edit of SpecialSelectFragment's search box. It sends the
 * keyword and userId to newDrasanixSelectBySpecial and lets SpecialListObserver2 fill the list.
 * Each non-empty edit sends its own request, and each reply replaces the whole list.
 */
package app.drasanix.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.NetUserManager;

import app.util.NetworkUtil;

public final class SpecialSearchTextWatcher implements TextWatcher {
    public final SpecialSelectFragment fragment;

    public SpecialSearchTextWatcher(SpecialSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public final void afterTextChanged(Editable s) {
        // Empty text or no network sends nothing, so clearing the box keeps the last results on
        // screen.
        if (!TextUtils.isEmpty(fragment.searchInput.getText().toString()) &&
                NetworkUtil.isNetworkAvailable()) {
            CommonReqBean request = new CommonReqBean();
            // This reads the login info userInfo, not the userDetailInfo that the score fragments
            // use. When userInfo is null, userId stays at CommonReqBean's default.
            PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
            if (userInfo != null) {
                request.userId = userInfo.userId;
            }
            try {
                CharSequence text = fragment.searchInput.getText();
                // Any exception while reading the text is only logged, and the request is then
                // sent with the keyword unset.
                request.keyword = text.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            NetUserManager.getInstance().newDrasanixSelectBySpecial(
                    request,
                    new SpecialListObserver2(fragment, fragment.getActivity()),
                    fragment
            );
        }
    }
}
