/*
 * Toggles one row's special description between shown and gone on each click delivered to
 * onSingleClick, and swaps the arrow icon to match.
 */
package com.dalvivan.drasanix.adapter;

import android.view.View;

import app.util.DebouncedClickListener;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;

/**
 * Click listener that toggles the special description's visibility and the arrow icon.
 */
public final class SpecialDescToggleListener extends DebouncedClickListener {
    public final BaseViewHolder holder;

    public SpecialDescToggleListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSingleClick(View v) {
        // The current visibility decides: VISIBLE hides it with a right arrow, while GONE or
        // INVISIBLE shows it with a down arrow.
        if (holder.getView(R.id.item_school_special_des).getVisibility() == View.VISIBLE) {
            holder.setGone(R.id.item_school_special_des, false);
            holder.setBackgroundRes(R.id.arrow, R.drawable.arrow_right_gray);
        } else {
            holder.setGone(R.id.item_school_special_des, true);
            holder.setBackgroundRes(R.id.arrow, R.drawable.down_gray);
        }
    }
}
