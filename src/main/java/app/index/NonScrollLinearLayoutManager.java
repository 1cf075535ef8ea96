/*
 * Vertical, non-reversed linear layout whose canScrollVertically() always returns false, so a
 * RecyclerView using it does not scroll vertically on its own.
 */
package app.index;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollLinearLayoutManager extends LinearLayoutManager {
    public NonScrollLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
