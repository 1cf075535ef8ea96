/*
 * Loading indicator dialog that is built, configured and shown in a single call to show. Back
 * presses and outside taps cannot close it, so the caller must keep the returned instance and
 * dismiss it itself. getCode identifies it as "1000".
 */
package app.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.dalvivan.drasanix.R;

public final class LoadingDialog extends BaseDialog {
    @Override // BaseDialog
    public final String getCode() {
        return "1000";
    }

    public LoadingDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    public static LoadingDialog show(Context context) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setTitle("");
        loadingDialog.setContentView(R.layout.layout_loading);
        // Both cancel paths are turned off, and the cancel listener is cleared, so only an
        // explicit dismiss closes the dialog.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.setOnCancelListener(null);
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 17 is Gravity.CENTER, which is CENTER_HORIZONTAL 1 combined with CENTER_VERTICAL 16.
        attributes.gravity = 17;
        // Only a light 20 percent dim is applied behind the spinner.
        attributes.dimAmount = 0.2f;
        Window window2 = loadingDialog.getWindow();
        window2.setAttributes(attributes);
        loadingDialog.show();
        return loadingDialog;
    }

    @Override // android.app.Dialog
    public final void onWindowFocusChanged(boolean hasFocus) {
    }
}
