package app.drasanix.fragment;

import android.view.View;

import app.util.DebouncedClickListener;

// 空回调点击监听器（禁用重试按钮导致重新加载）
public final class EmptyClickListener extends DebouncedClickListener {
    /**
     * Swallows retry taps so nothing is reloaded.
     */
    @Override
    public final void onSingleClick(View v) {
        // 禁用重试按钮导致重新加载
    }
}
