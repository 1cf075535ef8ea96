/*
 * Extends LinkMovementMethod so that a touch-down on a ClickableLinkSpan flags the span as pressed
 * and selects its text, and the following up or cancel clears both. The parent class still handles
 * the click itself. One shared instance serves all text views, so only one pressed span is tracked
 * at a time.
 */
package app.util;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method that makes the {@link ClickableLinkSpan}s of a TextView tappable and shows the
 * touched one pressed.
 */
public final class ClickableSpanMovement extends LinkMovementMethod {
    private static ClickableSpanMovement instance;
    private ClickableLinkSpan pressedSpan;

    public static MovementMethod obtain() {
        if (instance == null) {
            instance = new ClickableSpanMovement();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Touch coordinates become layout coordinates by removing the padding and adding the
            // scroll, then map to a line and a character offset.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = widget.getLayout().getLineForVertical(y);
            int offset = widget.getLayout().getOffsetForHorizontal(line, x);
            // When several spans overlap at that offset, only the first is marked.
            ClickableLinkSpan[] spans = buffer.getSpans(offset, offset, ClickableLinkSpan.class);
            if (spans.length > 0) {
                pressedSpan = spans[0];
                pressedSpan.pressed = true;
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pressedSpan != null) {
            pressedSpan.pressed = false;
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }
        // Always hands on to LinkMovementMethod, which calls the span's onClick when the finger
        // lifts.
        return super.onTouchEvent(widget, buffer, event);
    }
}
