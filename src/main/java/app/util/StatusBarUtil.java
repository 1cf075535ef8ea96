package app.util;

import android.app.Activity;
import android.view.View;

/**
 * The screens draw under a transparent status bar; this moves a view's content below it.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void apply(Activity activity, View view) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
