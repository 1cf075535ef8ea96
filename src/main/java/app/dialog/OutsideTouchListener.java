/*
 * Touch handler on FilterPopupWindow's content view. It dismisses the popup when a finger lifts
 * above the top edge of the popwindow_root view, and it consumes every touch event.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.dalvivan.drasanix.R;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final FilterPopupWindow popup;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FilterPopupWindow filterPopupWindow = this.popup;
        View findViewById = filterPopupWindow.contentView.findViewById(R.id.popwindow_root);
        // If the layout has no popwindow_root, the touch is consumed without dismissing.
        if (findViewById == null) {
            return true;
        }
        int top = findViewById.getTop();
        int y = (int) motionEvent.getY();
        // Action 1 is ACTION_UP. For example, with top at 300, lifting at y 120 dismisses the
        // popup, while lifting at y 450, or any down or move event, does nothing.
        if (motionEvent.getAction() != 1 || y >= top) {
            return true;
        }
        this.popup.dismiss();
        return true;
    }

    public OutsideTouchListener(FilterPopupWindow filterPopupWindow) {
        this.popup = filterPopupWindow;
    }
}
