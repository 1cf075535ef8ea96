/*
 * Debounced click listener that opens VipPayActivity, using the owning fragment's activity as the
 * Intent context.
 */
package app.drasanix.fragment;

import android.content.Intent;
import android.view.View;

import app.util.DebouncedClickListener;
import com.dalvivan.drasanix.act.VipPayActivity;

// 会员支付按钮点击监听器（显示会员支付页面）
public final class VipPayClickListener extends DebouncedClickListener {
    public final SchoolPlanFragment fragment;

    public VipPayClickListener(SchoolPlanFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), VipPayActivity.class));
    }
}
