/*
 * Receives the reply to the config-term request that SchoolProvinceScoreFragment.loadConfigTerm
 * sends, and stores it on the fragment as config2. Each non-empty name list (type, batch, subject
 * group) makes its filter text visible. With no listener, the first entry of each non-empty list
 * becomes both the shown text and the matching reqBean field, and then the province score request
 * is sent. With a listener, that listener runs instead, so a picker can open on the fresh data.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.dalvivan.drasanix.netbean.SchoolDetailConfig2;
import com.dalvivan.drasanix.request.ApiGaoObserver;

import java.util.List;

public final class ProvinceConfigObserver extends ApiGaoObserver {
    /** Outer fragment reference — set at object-construction time. */
    public final SchoolProvinceScoreFragment fragment;
    /** Optional callback to invoke after config data is ready (may be null). */
    public final View.OnClickListener listener;

    public ProvinceConfigObserver(SchoolProvinceScoreFragment fragment, Activity activity, View.OnClickListener listener) {
        super(activity, true);
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override @SuppressLint("NotifyDataSetChanged")
    public void onSuccess(Object data) {
        SchoolProvinceScoreFragment f = fragment;
        SchoolDetailConfig2 config2 = (SchoolDetailConfig2) data;
        f.config2 = config2;

        List typeNames = config2.typeNames;
        // A list that is null or empty leaves its text's visibility untouched, so the view keeps
        // whatever the layout gave it.
        if (typeNames != null && typeNames.size() != 0)
            f.typeText.setVisibility(View.VISIBLE);

        List batchNames = config2.batchNames;
        if (batchNames != null && batchNames.size() != 0)
            f.batchText.setVisibility(View.VISIBLE);

        List sgNames = config2.sgNames;
        if (sgNames != null && sgNames.size() != 0)
            f.sgText.setVisibility(View.VISIBLE);

        // A null listener marks the start-up chain from loadConfig; a picker tap passes its own
        // listener and skips the default selection.
        if (listener == null) {
            // 没有自定义回调 → 用列表第一项填充文本 + reqBean，然后加载省控线
            if (typeNames != null && typeNames.size() != 0) {
                f.typeText.setText(String.valueOf(f.config2.typeNames.get(0)));
                f.reqBean.typeName = f.config2.typeNames.get(0);
            }
            if (batchNames != null && batchNames.size() != 0) {
                f.batchText.setText(String.valueOf(f.config2.batchNames.get(0)));
                f.reqBean.batchName = f.config2.batchNames.get(0);
            }
            if (sgNames != null && sgNames.size() != 0) {
                f.sgText.setText(String.valueOf(f.config2.sgNames.get(0)));
                f.reqBean.sgName = f.config2.sgNames.get(0);
            }
            // Runs only after reqBean holds the first type, batch and group, so the score request
            // matches the texts just shown; a list that was empty leaves that reqBean field as it
            // was.
            f.loadProvinceScore(f);
        } else {
            if (f.config2 == null) return;
            listener.onClick(null);
        }
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
