/*
 * Receives a SchoolDetailConfig2 for a SchoolSpecialScoreFragment and stores it on the fragment.
 * It reveals each filter view whose option list has entries. Without a listener it then fetches
 * the special scores directly; with a listener it invokes that listener instead.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.dalvivan.drasanix.netbean.SchoolDetailConfig2;
import com.dalvivan.drasanix.request.ApiGaoObserver;

import java.util.List;

/**
 * 学校详情配置接口回调
 */
public final class SchoolDetailObserver2 extends ApiGaoObserver {

    public final View.OnClickListener listener;
    public final SchoolSpecialScoreFragment fragment;

    public SchoolDetailObserver2(SchoolSpecialScoreFragment fragment, Activity act, View.OnClickListener listener) {
        super(act, true);
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(Object t) {
        fragment.config2 = (SchoolDetailConfig2) t;
        List<String> optList = fragment.config2.typeNames;
        // Views are only shown here, never hidden: for example, one typeNames entry, empty
        // batchNames and null sgNames reveal only selectBy2View.
        if (optList != null && optList.size() != 0) {
            fragment.selectBy2View.setVisibility(View.VISIBLE);
        }
        optList = fragment.config2.batchNames;
        if (optList != null && optList.size() != 0) {
            fragment.selectBy3View.setVisibility(View.VISIBLE);
        }
        optList = fragment.config2.sgNames;
        if (optList != null && optList.size() != 0) {
            fragment.selectBy4View.setVisibility(View.VISIBLE);
        }
        if (this.listener == null) {
            SchoolSpecialScoreFragment.fetchSpecialScore(fragment);
        }
        if (this.listener != null && fragment.config2 != null) {
            // The listener is called with a null View, so its onClick must not rely on its
            // argument.
            this.listener.onClick(null);
        }
    }


}
