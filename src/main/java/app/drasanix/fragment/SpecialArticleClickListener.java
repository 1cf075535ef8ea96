/*
 * On a debounced click, opens the special-article detail screen from the owning fragment. The
 * fragment's current specialInfo is passed as the "specialInfo" extra. SpecialInfoObserver sets
 * that field when a load succeeds, so the extra carries whatever the field holds at tap time.
 */
package app.drasanix.fragment;

import android.content.Intent;
import android.view.View;

import app.util.DebouncedClickListener;
import com.dalvivan.drasanix.act.SearchSpecailArticalDetailActivity;

public final class SpecialArticleClickListener extends DebouncedClickListener {
    public final SpecialDetailFragment fragment;
    
    public SpecialArticleClickListener(SpecialDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void onSingleClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SearchSpecailArticalDetailActivity.class);
        try {
            // Any exception from putExtra is printed, and the detail screen still starts without
            // the extra.
            intent.putExtra("specialInfo", fragment.specialInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.startActivity(intent);
    }
}
