/*
 * Opens NewDrasanixSelectBySpecialResultActivity for the tapped row of SchoolSelectFragment's
 * list, passing that row's object as the "specialBean" extra.
 */
package app.drasanix.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.drasanix.act.NewDrasanixSelectBySpecialResultActivity;

import java.io.Serializable;

public final class SpecialItemClickListener2 implements BaseQuickAdapter.OnItemClickListener {
    public final SchoolSelectFragment fragment;

    public SpecialItemClickListener2(SchoolSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), NewDrasanixSelectBySpecialResultActivity.class);
        // position indexes schoolList directly, which holds because the adapter wraps that same
        // list; the element must be Serializable, or the cast throws.
        intent.putExtra("specialBean", (Serializable) fragment.schoolList.get(position));
        fragment.startActivity(intent);
    }
}
