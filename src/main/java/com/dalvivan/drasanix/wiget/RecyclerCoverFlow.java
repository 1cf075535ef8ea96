package com.dalvivan.drasanix.wiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The VIP screen's carousel: a RecyclerView laid out by CoverFlowLayoutManger, which centres one
 * card and scales the others down.
 */
public class RecyclerCoverFlow extends RecyclerView {

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new CoverFlowLayoutManger.Builder().build());
    }

    /**
     * The layout manager reports each newly centred card to this listener.
     */
    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnPageSelectedListener listener) {
        ((CoverFlowLayoutManger) getLayoutManager()).selectListener = listener;
    }
}
