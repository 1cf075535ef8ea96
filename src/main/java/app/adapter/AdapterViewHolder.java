/*
 * Wraps one row view for RecyclerView and keeps no state of its own beyond what ViewHolder keeps.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of ItemListAdapter.
 */
public class AdapterViewHolder extends RecyclerView.ViewHolder {

    public AdapterViewHolder(View itemView) {
        super(itemView);
    }
}
