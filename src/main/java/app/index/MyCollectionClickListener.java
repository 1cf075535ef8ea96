/*
 * Launches MyCollectionActivity from the mine fragment on click, gated by the host's login check,
 * and sends the "isFromUser" extra set to true.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.MyCollectionActivity;

import app.util.DebouncedClickListener;

public final class MyCollectionClickListener extends DebouncedClickListener {
    public final MineFragment host;

    public MyCollectionClickListener(MineFragment host) {
        this.host = host;
    }

    @Override
    public final void onSingleClick(View v) {
        MineFragment fragment = host;
        // When checkLoginStatus() returns true the click stops here and nothing is launched.
        if (fragment.checkLoginStatus()) {
            return;
        }
        
        Intent intent = new Intent(fragment.getActivity(), MyCollectionActivity.class);
        intent.putExtra("isFromUser", true);
        fragment.startActivity(intent);
    }
}
