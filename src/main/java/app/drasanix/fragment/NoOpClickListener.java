package app.drasanix.fragment;

import android.view.View;

import app.util.DebouncedClickListener;

// 空点击监听器（不做任何操作）
public final class NoOpClickListener extends DebouncedClickListener {
    /**
     * Consumes a tap without doing anything.
     */
    @Override
    public final void onSingleClick(View v) {
        // 空实现，不做任何操作
    }
}
