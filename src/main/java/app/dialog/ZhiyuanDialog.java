/*
 * Dialog in the custom dialog style that identifies itself as "26" through getCode. Its static
 * instance, context and adapter are shared across the app, and DismissClickListener dismisses
 * whichever dialog instance currently holds.
 */
package app.dialog;

import android.content.Context;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.ZhiyuanSpecailDialogAdapter;

import org.json.JSONArray;

public final class ZhiyuanDialog extends BaseDialog {
    public static ZhiyuanDialog instance;
    public static Context context;
    public static ZhiyuanSpecailDialogAdapter adapter;

    static {
        new JSONArray();
    }

    @Override // BaseDialog
    public final String getCode() {
        return "26";
    }

    public ZhiyuanDialog(Context context2) {
        super(context2, R.style.CustomDialogStyle);
    }
}
