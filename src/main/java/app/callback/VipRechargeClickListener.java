/*
 * Records the recharge package the user taps on VipPayActivity. It parses the package's recId to
 * an int and copies it into the activity's request bean; no view is changed here.
 */
package app.callback;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.drasanix.act.VipPayActivity;
import com.dalvivan.drasanix.netbean.ChargeListResp;

public final class VipRechargeClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final VipPayActivity activity;

    public VipRechargeClickListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // position indexes chargeList directly, so chargeList must be the list backing the adapter
        // that was tapped.
        ChargeListResp.RechargeListBean bean = activity.chargeList.get(position);
        try {
            // A recId that is not an integer is logged and skipped, leaving requestBean.recId at
            // its previous value.
            activity.requestBean.recId = Integer.parseInt(bean.recId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
