/*
 * Sends a level change for the level name shown on a tapped TextView in IndexFragment's level row.
 * The request goes through NetUserManager.piciEdit, and PiciEditObserver applies the new name to
 * the fragment when the request succeeds.
 */
package app.index;

import android.view.View;
import android.widget.TextView;

import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.NetUserManager;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

public final class LevelEditClickListener extends DebouncedClickListener {
    public final IndexFragment fragment;
    public final TextView levelView;

    public LevelEditClickListener(IndexFragment fragment, TextView levelView) {
        this.fragment = fragment;
        this.levelView = levelView;
    }

    @Override
    public final void onSingleClick(View v) {
        // The name comes from the view's current text at the moment of the tap. With no network
        // the tap does nothing, and a logged-out user sends no userId.
        String levelName = levelView.getText().toString();
        if (NetworkUtil.isNetworkAvailable()) {
            CommonReqBean bean = new CommonReqBean();
            PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
            if (userInfo != null) {
                bean.userId = userInfo.userId;
            }
            bean.levelName = levelName;
            NetUserManager.getInstance().piciEdit(bean, new PiciEditObserver(fragment, fragment.getActivity(), levelName), fragment);
        }
    }
}
