package app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dalvivan.drasanix.R;

import app.callback.ClickHandler2;

/**
 * Share sheet: WeChat chat, WeChat moments, QQ and cancel. The share clicks read the activity and
 * the dialog from the static fields, so only the sheet opened last is live.
 */
public final class ShareHelper {
    public static Activity activity;
    public static CancelDialog dialog;

    public ShareHelper(Activity activity) {
        ShareHelper.activity = activity;
    }

    public void show() {
        dialog = new CancelDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_layout, null);
        view.findViewById(R.id.share_wechat).setOnClickListener(new AgreePrivacyClick());
        view.findViewById(R.id.share_moments).setOnClickListener(new DisagreePrivacyClick());
        view.findViewById(R.id.share_qq).setOnClickListener(new ShareQqClick());
        view.findViewById(R.id.cancel_button).setOnClickListener(new ClickHandler2(dialog, 3));
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Bottom sheet across the full width, dimming what lies behind by half.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
    }
}
