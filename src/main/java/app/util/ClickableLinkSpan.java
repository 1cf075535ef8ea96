package app.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A link inside a text: drawn in its colour without underline, in the pressed colour while
 * {@link ClickableSpanMovement} holds it pressed. Subclasses handle the tap in onClick.
 */
public abstract class ClickableLinkSpan extends ClickableSpan {
    public int normalColor;
    public int pressedColor;
    public boolean pressed;

    public void setColors(int normalColor, int pressedColor) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? pressedColor : normalColor);
        ds.setUnderlineText(false);
    }
}
