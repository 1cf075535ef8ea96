package listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalvivan.drasanix.adapter.ControlLineAdapter;

/**
 * Expands a year row of the control-line table to show its batches, posted after the row is bound.
 * The row is looked up again when this runs: an earlier expand may have moved it since the bind.
 */
public final class DelayedItemUpdate implements Runnable {
    public final ControlLineAdapter adapter;
    public final MultiItemEntity item;
    public final int position;

    public DelayedItemUpdate(ControlLineAdapter adapter, MultiItemEntity item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.expand(adapter.getData().indexOf(item));
    }
}
