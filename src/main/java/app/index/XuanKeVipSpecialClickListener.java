/*
 * After the login and profile gates pass, sends a VIP user to XuanKeSearchActivity with type 2 and
 * anyone else to VipPayActivity. XuanKeVipClickListener does the same with type 1.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.VipPayActivity;
import com.dalvivan.drasanix.act.XuanKeSearchActivity;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;

import app.util.DebouncedClickListener;

public final class XuanKeVipSpecialClickListener extends DebouncedClickListener {
    public final OrderRootFragment fragment;

    public XuanKeVipSpecialClickListener(OrderRootFragment f) {
        fragment = f;
    }

    @Override
    public final void onSingleClick(View v) {
        if (fragment.checkLoginStatus()) return;
        if (fragment.checkProfileComplete()) return;
        MineInfoRepBean userDetail = GlobleApplication.instance.userDetailInfo;
        // A missing userDetailInfo counts as non-VIP, as does an isVip of 0. Any non-zero isVip
        // counts as VIP.
        if (userDetail != null && userDetail.isVip != 0) {
            Intent intent = new Intent(fragment.getActivity(), XuanKeSearchActivity.class);
            intent.putExtra("type", 2);
            fragment.startActivity(intent);
            // Returning here keeps the payment screen from also opening after the search screen
            // starts.
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), VipPayActivity.class);
        fragment.startActivity(intent);
    }
}
