/*
 * Lays items out top to bottom, not reversed, and refuses vertical scrolling, so RecyclerView does
 * not move its content on vertical gestures.
 */
package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingVerticalLayoutManager extends LinearLayoutManager {

    public NonScrollingVerticalLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false; // 禁止滚动
    }
}
