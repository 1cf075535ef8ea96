package app.listener;

import com.dalvivan.drasanix.adapter.SpecialCollapseAdapter;

/**
 * Expands the title at position, posted by the adapter after the row is bound.
 */
public final class AutoExpandRunnable implements Runnable {
    public final SpecialCollapseAdapter adapter;
    public final int position;

    public AutoExpandRunnable(SpecialCollapseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.expand(position);
    }
}
