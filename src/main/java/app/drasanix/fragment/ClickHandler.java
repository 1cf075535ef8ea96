/*
 * Debounced listener that forwards each single click to the owning fragment's loadSchoolConfig.
 * The click is wrapped in a ClickDispatcher that carries this listener, the view and code 2.
 */
package app.drasanix.fragment;

import android.view.View;

import app.dialog.ClickDispatcher;
import app.util.DebouncedClickListener;

// 点击处理（交给所属页面的 loadSchoolConfig 处理）
public final class ClickHandler extends DebouncedClickListener {
    public final SchoolPlanFragment owner;

    public ClickHandler(SchoolPlanFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onSingleClick(View v) {
        owner.loadSchoolConfig(new ClickDispatcher(this, v, 2));
    }
}
