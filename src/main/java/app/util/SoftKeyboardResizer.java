package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shrinks the activity's content to the part of the window the soft keyboard leaves visible, so
 * the input fields stay in view on a full-screen (transparent status bar) window.
 */
public final class SoftKeyboardResizer {
    private final View content;
    private final ViewGroup.LayoutParams params;
    private int lastHeight;

    public SoftKeyboardResizer(Activity activity) {
        FrameLayout root = activity.findViewById(android.R.id.content);
        content = root.getChildAt(0);
        params = content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int height = visible.bottom;
        if (height != lastHeight) {
            int full = content.getRootView().getHeight();
            // More than a quarter of the screen hidden means the keyboard is showing.
            params.height = full - height > full / 4 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
            content.requestLayout();
            lastHeight = height;
        }
    }
}
