package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;

/**
 * Shows or hides the majors listed under a school row of the preview table.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;

    public ToggleClickListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        View specials = holder.getView(R.id.moni_school_special_ll);
        specials.setVisibility(specials.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
