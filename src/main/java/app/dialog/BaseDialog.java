package app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs: a themed Dialog that names itself with a short code.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract String getCode();
}
