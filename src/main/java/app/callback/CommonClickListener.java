/*
 * Provides shared click listeners, one per kind, for dialogs and item lists that need no host
 * state. A dialog button click always dismisses the dialog whatever the kind is, and an item click
 * does nothing.
 */
package app.callback;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.dialog.MainDialog;

public final class CommonClickListener implements
        BaseQuickAdapter.OnItemClickListener,
        MainDialog.Builder.ClickCallback {

    public final int kind;

    /**
     * These constants are shared instances told apart only by kind, from 0 to 7. Since kind is
     * final and the class holds no other state, one instance can be registered on many dialogs.
     */
    public static final CommonClickListener ALL_JOB_CLICK = new CommonClickListener(0);
    public static final CommonClickListener DISMISS_CLICK = new CommonClickListener(1);
    public static final CommonClickListener NOTIFICATION_CLICK = new CommonClickListener(2);
    public static final CommonClickListener SEARCH_CLICK = new CommonClickListener(3);
    public static final CommonClickListener SKILL_CLICK = new CommonClickListener(4);
    public static final CommonClickListener ZIXUN_CLICK = new CommonClickListener(5);
    public static final CommonClickListener WEICI_CLICK = new CommonClickListener(6);
    public static final CommonClickListener DEFAULT_CLICK = new CommonClickListener(7);

    public CommonClickListener(int kind) {
        this.kind = kind;
    }

    /**
     * Every case only dismisses the dialog, so kind has no effect in this method.
     */
    @Override
    public void onClick2(@NonNull Dialog dialog) {
        switch (kind) {
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Item clicks are ignored by these shared listeners
    }
}
