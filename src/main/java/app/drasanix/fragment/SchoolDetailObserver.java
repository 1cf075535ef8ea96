/*
 * Receives the school detail config for a SchoolPlanFragment and stores it on the fragment. Each
 * of the three filter views is shown when its list in the config has at least one entry. After
 * that, the observer either loads the student plan itself or replays a pending click through the
 * listener.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.dalvivan.drasanix.netbean.SchoolDetailConfig2;
import com.dalvivan.drasanix.request.ApiGaoObserver;

import java.util.List;

public final class SchoolDetailObserver extends ApiGaoObserver {
    public final SchoolPlanFragment fragment;
    /**
     * When it is null, success loads the student plan; when it is non-null, success calls
     * listener.onClick(null) instead of loading.
     */
    public final View.OnClickListener listener;

    public SchoolDetailObserver(SchoolPlanFragment fragment, Activity activity, View.OnClickListener listener) {
        super(activity, true);
        this.fragment = fragment;
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onSuccess(Object o) {
        SchoolDetailConfig2 config2 = (SchoolDetailConfig2) o;
        fragment.config2 = config2;
        List<String> mParam2 = config2.typeNames;
        // Views are only made visible here and never hidden, so an empty or null list leaves that
        // filter as it was.
        if (mParam2 != null && mParam2.size() != 0) {
            fragment.selectBy2.setVisibility(View.VISIBLE);
        }
        List<String> mParam4 = config2.batchNames;
        if (mParam4 != null && mParam4.size() != 0) {
            fragment.selectBy3.setVisibility(View.VISIBLE);
        }
        List<String> mParam3 = config2.sgNames;
        if (mParam3 != null && mParam3.size() != 0) {
            fragment.selectBy4.setVisibility(View.VISIBLE);
        }
        if (listener == null) {
            SchoolPlanFragment.loadStudentPlan(fragment);
        }
        if (listener != null && fragment.config2 != null) {
            // The view argument is null, so the listener's onClick must work without a view.
            listener.onClick(null);
        }
    }

    @Override
    public final void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
