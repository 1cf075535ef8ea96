/*
 * Opens a screen for one major row of SpecialCollapseAdapter. It picks the screen from the
 * adapter's expandable flag when the tap happens, not when the row was bound.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.SearchSpecailDetailActivity;
import com.dalvivan.drasanix.act.SpecailRankScoreActivity;
import com.dalvivan.drasanix.adapter.SpecialCollapseAdapter;
import com.dalvivan.drasanix.netbean.SpecialListBean;

/**
 * A major row: in the ranking list (expandable titles) opens the major's ranking of schools,
 * elsewhere its detail screen with the row as "listBean".
 */
public final class CollapseContentClickListener implements View.OnClickListener {
    public final SpecialCollapseAdapter adapter;
    public final SpecialListBean.SpecialListBeanInner.Level3ListBean.InfoListBean special;

    public CollapseContentClickListener(SpecialCollapseAdapter adapter,
                                        SpecialListBean.SpecialListBeanInner.Level3ListBean.InfoListBean special) {
        this.adapter = adapter;
        this.special = special;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The ranking screen gets only the major's id and name; the detail screen gets the whole
        // row bean.
        if (adapter.expandable) {
            intent = new Intent(v.getContext(), SpecailRankScoreActivity.class);
            intent.putExtra("specialId", special.specialId);
            intent.putExtra("level3Name", special.name);
        } else {
            intent = new Intent(v.getContext(), SearchSpecailDetailActivity.class);
            // The bean travels as an Intent extra, so its type must be one an extra can carry,
            // such as Serializable or Parcelable.
            intent.putExtra("listBean", special);
        }
        v.getContext().startActivity(intent);
    }
}
