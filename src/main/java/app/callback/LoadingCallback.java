/*
 * Holds a LoadingActivity and an ActiveRequestBean so that either of two entry points can continue
 * activation with the same request.
 */
package app.callback;

import android.app.Dialog;

import app.dialog.MainDialog;
import app.util.PrefsUtil;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.LoadingActivity;
import com.dalvivan.drasanix.netbean.ActiveRequestBean;

/**
 * Used both as the dialog click callback and as the permission-result Consumer for the loading screen.
 */
public final class LoadingCallback implements MainDialog.Builder.ClickCallback, io.reactivex.functions.Consumer {
    public final LoadingActivity activity;
    public final ActiveRequestBean bean;

    public LoadingCallback(LoadingActivity activity, ActiveRequestBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick2(Dialog dialog) {
        LoadingActivity activity = this.activity;
        ActiveRequestBean bean = this.bean;
        activity.activate2(bean);
        PrefsUtil.putBooleanPref(GlobleApplication.instance.getApplicationContext(), "sp_key_permissions_token", false);
        dialog.dismiss();
    }

    @Override
    public void accept(Object result) {
        // The result is cast to Boolean and forwarded with the held activity and bean to
        // prepareRequest.
        LoadingActivity.prepareRequest(activity, bean, (Boolean) result);
    }
}
