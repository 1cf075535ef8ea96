/*
 * Opens ZixunDetailNetActivity from IndexFragment on click, with no login or profile checks and no
 * extras.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.ZixunDetailNetActivity;

import app.util.DebouncedClickListener;

public final class ZixunDetailClickListener extends DebouncedClickListener {
    public final IndexFragment host;

    public ZixunDetailClickListener(IndexFragment host) {
        this.host = host;
    }

    @Override
    public final void onSingleClick(View v) {
        IndexFragment fragment = host;
        fragment.startActivity(new Intent(fragment.getActivity(), ZixunDetailNetActivity.class));
    }
}
