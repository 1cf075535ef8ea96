/*
 * Opens the chat screen built by MQIntentBuilder from a MineFragment.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import app.util.DebouncedClickListener;

public final class MeiqiaServiceClickListener extends DebouncedClickListener {
    public final MineFragment fragment;

    public MeiqiaServiceClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        // Only login is checked here, not profile completeness. A true result ends the tap before
        // the intent is built.
        if (fragment.checkLoginStatus()) return;
        Intent intent = new MQIntentBuilder(fragment.getActivity()).build();
        fragment.startActivity(intent);
    }
}
