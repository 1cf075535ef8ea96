/*
 * Opens NewDrasanixSelectBySpecialResultActivity for a tapped row of SpecialSelectFragment's list,
 * passing that row's item as the specialBean extra.
 */
package app.drasanix.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.drasanix.act.NewDrasanixSelectBySpecialResultActivity;

import java.io.Serializable;

public final class SpecialItemClickListener3 implements BaseQuickAdapter.OnItemClickListener {
    public final SpecialSelectFragment fragment;

    public SpecialItemClickListener3(SpecialSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onItemClick(
            BaseQuickAdapter adapter,
            View view,
            int position) {
        Intent intent = new Intent(
                fragment.getActivity(),
                NewDrasanixSelectBySpecialResultActivity.class
        );
        // position indexes fragment.items, which SpecialListObserver2 refills in place, so it
        // matches the row only while the adapter shows that list. The item must be Serializable,
        // or the cast throws.
        intent.putExtra("specialBean", (Serializable) fragment.items.get(position));
        fragment.startActivity(intent);
    }
}
