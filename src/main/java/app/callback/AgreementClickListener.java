/*
 * Opens the in-app web screen with the user agreement when a clickable link span is tapped. The
 * agreement URL comes from the application-wide activeInfo and goes into the WebActivity intent
 * under the "url" key.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.act.WebActivity;

import app.util.ClickableLinkSpan;

public final class AgreementClickListener extends ClickableLinkSpan {
    public final RegisterActivity activity;

    public AgreementClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, WebActivity.class);
        // If reading activeInfo.userAgreement throws, for example because activeInfo is null, the
        // error is only printed and WebActivity still starts, just without a "url" extra.
        try {
            intent.putExtra("url", GlobleApplication.instance.activeInfo.userAgreement);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.startActivity(intent);
    }
}
