/*
 * On a confirm tap, rebuilds both filter strings from the check state of the popup's lists, stores
 * them on the popup and on the score screen's request, and runs the search again. The debounce of
 * the base class keeps a second tap within a second from searching twice.
 */
package app.dialog;

import android.view.View;

import com.dalvivan.drasanix.act.XuanKeSelectByScoreActivity;
import com.dalvivan.drasanix.netbean.CheckWrapper;

import java.util.List;

import app.util.DebouncedClickListener;

/**
 * Joins the checked types and ranks with commas into the popup's typeFilter and rankFilter, closes
 * the popup, and searches the score screen again with them.
 */
public final class ConfirmClickListener extends DebouncedClickListener {
    public final FilterPopupWindow popup;
    public final FilterPopupWindow.FilterListener listener;

    public ConfirmClickListener(FilterPopupWindow popup, FilterPopupWindow.FilterListener listener) {
        this.popup = popup;
        this.listener = listener;
    }

    @Override
    public void onSingleClick(View v) {
        popup.typeFilter = checked(popup.typeItems);
        popup.rankFilter = checked(popup.rankItems);
        popup.dismiss();
        // The popup's content view must have been inflated with the score activity as its context
        // for this cast to succeed.
        XuanKeSelectByScoreActivity activity = (XuanKeSelectByScoreActivity) popup.contentView.getContext();
        activity.request.typeName = popup.typeFilter;
        activity.request.rank = popup.rankFilter;
        activity.search();
    }

    /**
     * Every item must be a CheckWrapper; for example, A checked, B unchecked and C checked give
     * "A,C", and no checked items give an empty string.
     */
    public static String checked(List items) {
        StringBuilder joined = new StringBuilder();
        for (Object item : items) {
            CheckWrapper wrapper = (CheckWrapper) item;
            if (wrapper.isChecked) {
                // The comma goes only between values, never first or last.
                if (joined.length() > 0) joined.append(",");
                joined.append(wrapper.value);
            }
        }
        return joined.toString();
    }
}
