/*
 * Fills the control-line screen's two-level list from a ControllLineBean reply. Each batch group
 * gets its batches as sub-items, the groups replace the activity's lines, and the adapter is told
 * to redraw.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.act.ControlLineActivity;
import com.dalvivan.drasanix.netbean.ControllLineBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class ControlLineObserver extends ApiGaoObserver {
    public final ControlLineActivity activity;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(Object o) {
        ControllLineBean entity = (ControllLineBean) o;

        // Clearing first makes a repeated request replace the rows instead of appending a second
        // copy.
        activity.lines.clear();
        /**
         * 初始化二级
         */
        for (ControllLineBean.BatcheListsBean batcheListsBean : entity.batcheLists) {
            // Sub-items are attached before notifyDataSetChanged runs, so the redraw sees each
            // group together with its children.
            batcheListsBean.setSubItems(batcheListsBean.batches);
        }
        /**
         * 设置一级数据
         */
        activity.lines.addAll(entity.batcheLists);
        activity.adapter.notifyDataSetChanged();

    }

    public ControlLineObserver(ControlLineActivity activity, Activity context) {
        super(context, true);
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String message) {
        super.onFail(code, message);
    }
}
