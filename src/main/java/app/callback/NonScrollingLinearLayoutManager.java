/*
 * A vertical, non-reversed LinearLayoutManager that reports it cannot scroll vertically, so
 * RecyclerView does not scroll its content itself.
 */
package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLinearLayoutManager extends LinearLayoutManager {

    public NonScrollingLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false; // 禁止滚动
    }
}
