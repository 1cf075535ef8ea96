/*
 * Handles the province score reply: the fragment's provinceScores list is refilled from the
 * reply's provinceScoreList, and the table adapter built over that same list is told to redraw.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.netbean.SchoolProvinceScoreBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class ProvinceScoreObserver extends ApiGaoObserver {
    /** Outer fragment reference — set at object-construction time. */
    public final SchoolProvinceScoreFragment fragment;

    public ProvinceScoreObserver(SchoolProvinceScoreFragment fragment, Activity activity) {
        super(activity, true);
        this.fragment = fragment;
    }

    @Override @SuppressLint("NotifyDataSetChanged")
    public void onSuccess(Object data) {
        SchoolProvinceScoreFragment f = fragment;
        SchoolProvinceScoreBean resData = (SchoolProvinceScoreBean) data;
        // Clearing and adding keeps the same ArrayList instance that TableAdapter holds; assigning
        // a new list would leave the adapter drawing the old rows.
        f.provinceScores.clear();
        f.provinceScores.addAll(resData.provinceScoreList);
        RecyclerView.Adapter adapter = f.tableAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
