/*
 * A tappable text span that opens WebActivity with the application's privacy policy address passed
 * as the "url" extra.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.act.WebActivity;

import app.util.ClickableLinkSpan;

public final class RegisterPrivacyClickListener extends ClickableLinkSpan {
   public final RegisterActivity activity;

   @Override
   public void onClick(View view) {
      Intent intent = new Intent(this.activity, WebActivity.class);

      // If instance or activeInfo is null, the exception is printed and WebActivity still starts,
      // but with no "url" extra.
      try {
         String privacyPolicy = GlobleApplication.instance.activeInfo.privacyPolicy;
         intent.putExtra("url", privacyPolicy);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // This runs outside the try, so the page opens whether or not the url was found.
      this.activity.startActivity(intent);
   }

   public RegisterPrivacyClickListener(RegisterActivity activity) {
      this.activity = activity;
   }
}
