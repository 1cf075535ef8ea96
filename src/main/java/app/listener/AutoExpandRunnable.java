package app.listener;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.adapter.SpecialCollapseAdapter;

/**
 * Expands the title bound to the holder, posted by the adapter after the row is bound. The position
 * is read when it runs, as titles above may have expanded meanwhile.
 */
public final class AutoExpandRunnable implements Runnable {
    public final SpecialCollapseAdapter adapter;
    public final BaseViewHolder holder;

    public AutoExpandRunnable(SpecialCollapseAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        adapter.expand(holder.getAdapterPosition());
    }
}
