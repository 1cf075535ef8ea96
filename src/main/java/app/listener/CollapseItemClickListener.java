/*
 * Toggles a title row of SpecialCollapseAdapter between expanded and collapsed. The title bean's
 * own expanded state picks the direction, and the holder's current position tells the adapter
 * which row to change.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.SpecialCollapseAdapter;
import com.dalvivan.drasanix.netbean.SpecialListBean;

/**
 * A second-level title row: expands or collapses its majors and turns the arrow.
 */
public final class CollapseItemClickListener implements View.OnClickListener {
    public final SpecialCollapseAdapter adapter;
    public final BaseViewHolder holder;
    public final SpecialListBean.SpecialListBeanInner.Level3ListBean title;

    public CollapseItemClickListener(SpecialCollapseAdapter adapter, BaseViewHolder holder,
                                     SpecialListBean.SpecialListBeanInner.Level3ListBean title) {
        this.adapter = adapter;
        this.holder = holder;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time because rows above may have expanded or collapsed
        // since this row was bound.
        int position = holder.getAdapterPosition();
        if (title.isExpanded()) {
            // A class the user folds stays folded: no more automatic expands.
            adapter.autoExpandDone = true;
            adapter.collapse(position);
            // The arrow points right when folded and down when open.
            holder.setBackgroundRes(R.id.arrow, R.drawable.arrow_right_gray);
        } else {
            adapter.expand(position);
            holder.setBackgroundRes(R.id.arrow, R.drawable.down_gray);
        }
    }
}
