/*
 * Handles the province request started by BaseActivity.loadProvinces: on success it replaces the
 * application-wide province list, then notifies the optional click listener with a null view.
 */
package ui.base;

import android.app.Activity;
import android.view.View;

import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.netbean.ProvinceBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class ProvinceLoadObserver extends ApiGaoObserver<ProvinceBean> {

    public final View.OnClickListener listener;

    public ProvinceLoadObserver(Activity context, View.OnClickListener listener) {
        super(context, true);
        this.listener = listener;
    }

    @Override
    public final void onSuccess(ProvinceBean data) {
        // Clearing first means the list holds only the latest response, and once it is non-empty
        // loadProvinces skips the network call.
        GlobleApplication.instance.tokenList.clear();
        GlobleApplication.instance.tokenList.addAll(data.provinceList);

        if (listener != null) {
            listener.onClick(null);
        }
    }

    @Override
    public final void onFail(int errCode, String message) {
        super.onFail(errCode, message);
    }
}
