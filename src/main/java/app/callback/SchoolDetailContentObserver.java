/*
 * Receives a school detail response and shows its HTML content in SchoolDetailNetActivity's
 * content view; failures are left to the base observer.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;

import com.dalvivan.drasanix.act.SchoolDetailNetActivity;
import com.dalvivan.drasanix.netbean.SchoolDetailResp;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class SchoolDetailContentObserver extends ApiGaoObserver {

    public final SchoolDetailNetActivity activity;

    public SchoolDetailContentObserver(SchoolDetailNetActivity activity, Activity context) {
        super(context, true);
        this.activity = activity;
    }

    @Override
    public void onFail(int status, String msg) {
        super.onFail(status, msg);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(Object result) {
        SchoolDetailResp schoolDetailResp = (SchoolDetailResp) result;
        // Html.fromHtml turns the markup into styled text, so tags in content render as formatting
        // rather than appearing literally.
        this.activity.content.setText(Html.fromHtml(schoolDetailResp.content));
    }
}
