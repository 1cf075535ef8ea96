/*
 * Shows the privacy text by loading the HTML string from a PrivacyBean reply into the activity's
 * WebView.
 */
package app.callback;

import android.app.Activity;

import com.dalvivan.drasanix.act.PrivicayActivity;
import com.dalvivan.drasanix.netbean.PrivacyBean;
import com.dalvivan.drasanix.request.ApiObserver;

public final class PrivacyObserver extends ApiObserver {
    public final PrivicayActivity activity;

    @Override
    public void onSuccess(Object o) {
        PrivacyBean entity = (PrivacyBean) o;
        // loadData treats the string as the page content itself, with MIME type text/html and
        // utf-8 encoding, rather than as a URL to fetch.
        activity.mWebView.loadData(entity.bore, "text/html", "utf-8");
    }

    public PrivacyObserver(PrivicayActivity activity, Activity context) {
        // Unlike the other observers here, this one extends ApiObserver and passes false to its
        // base.
        super(context, false);
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String message) {
        super.onFail(code, message);
    }
}
