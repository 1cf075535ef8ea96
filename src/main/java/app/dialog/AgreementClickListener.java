/*
 * Click handler that opens WebActivity on a page bundled in the app's assets. The page location
 * goes in the "url" extra, and the activity is started from the context held by the VipXyDialog.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.WebActivity;
import com.dalvivan.drasanix.dialog.VipXyDialog;

public final class AgreementClickListener implements View.OnClickListener {
    public final VipXyDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        VipXyDialog vipXyDialog = this.dialog;
        // The intent and the launch both use the dialog's context, not the clicked view's.
        Intent intent = new Intent(vipXyDialog.context, WebActivity.class);
        intent.putExtra("url", "file:///android_asset/xy.html");
        vipXyDialog.context.startActivity(intent);
    }

    public AgreementClickListener(VipXyDialog vipXyDialog) {
        this.dialog = vipXyDialog;
    }
}
