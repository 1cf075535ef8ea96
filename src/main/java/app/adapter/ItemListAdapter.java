package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List adapter whose row clicks reach onItemClickListener as item positions, counted after the
 * header rows (app.dialog.ClickDispatcher's item branch does the counting).
 */
public abstract class ItemListAdapter extends RecyclerView.Adapter<AdapterViewHolder> {
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * This adapter adds no header rows.
     */
    public int getHeaderCount() {
        return 0;
    }
}
