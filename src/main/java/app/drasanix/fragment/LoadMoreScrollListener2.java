/*
 * Watches SchoolSelectFragment's list and, once it is scrolled to its end while the fragment's
 * isLoading flag is set, raises layoutMode by one and calls loadSchools(true).
 */
package app.drasanix.fragment;

import androidx.recyclerview.widget.RecyclerView;

// Scroll-based load-more trigger that checks view boundaries
public final class LoadMoreScrollListener2 extends RecyclerView.OnScrollListener {
    public final SchoolSelectFragment fragment;

    public LoadMoreScrollListener2(SchoolSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {}

    @Override public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int extent = recyclerView.computeVerticalScrollExtent();
        int offset = recyclerView.computeVerticalScrollOffset();
        int range = recyclerView.computeVerticalScrollRange();
        // The end is reached when the visible extent plus the offset covers the range. For
        // example, extent 800, offset 1200 and range 2000 give 2000 >= 2000. Every further scroll
        // event at the end repeats the increment while isLoading stays true.
        if ((extent + offset) >= range && fragment.isLoading) {
            fragment.layoutMode++;
            fragment.loadSchools(true);
        }
    }
}
