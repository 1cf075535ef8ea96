/*
 * Handles a tap on a voluntary row: if any row is slid open, the tap only closes it; otherwise it
 * requires the adapter's listener to be set.
 */
package com.dalvivan.drasanix.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Objects;

/**
 * 我的志愿点击监听
 */
public final class MyVoluntoryClickListener implements View.OnClickListener {

    public final MyVoluntoryAdapter adapter;
    public final BaseViewHolder holder;

    public MyVoluntoryClickListener(MyVoluntoryAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        boolean isOpen = adapter.openedSlideView != null;
        if (isOpen) {  //有一项被拉开时 点击就是取消拉开
            adapter.closeOpenedSlideView();
            return;
        }
        // Throws NullPointerException when no listener is set; nothing else happens on this path.
        Objects.requireNonNull(adapter.listener);
    }
}
