/*
 * Returns the first clip item as text, or an empty string when the clipboard service, the clip or
 * its text is absent.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dalvivan.drasanix.act.GlobleApplication;

/**
 * Reads the text on the system clipboard.
 */
public final class ClipboardUtil {

    private ClipboardUtil() {
    }

    public static String getClipboardText() {
        ClipboardManager manager = (ClipboardManager) GlobleApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns items that are not text, such as a URI or an intent, into a text
        // form.
        CharSequence text = clip.getItemAt(0).coerceToText(GlobleApplication.instance);
        return text == null ? "" : text.toString();
    }
}
