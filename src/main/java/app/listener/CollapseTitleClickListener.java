/*
 * Opens the detail screen of one job row in the collapse list and passes the whole job bean along
 * as an extra.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.JobDetailActivity;
import com.dalvivan.drasanix.adapter.SpecialCollapseAdapter;
import com.dalvivan.drasanix.netbean.AllJobBean;

/**
 * A job title row of the collapse list: opens JobDetailActivity with the job as "jobInfo".
 */
public final class CollapseTitleClickListener implements View.OnClickListener {
    public final SpecialCollapseAdapter adapter;
    public final AllJobBean.CategoryListBean.InfoListBean job;

    public CollapseTitleClickListener(SpecialCollapseAdapter adapter, AllJobBean.CategoryListBean.InfoListBean job) {
        this.adapter = adapter;
        this.job = job;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), JobDetailActivity.class);
        // The job bean travels in the Intent, so its type must be one an extra can hold, such as
        // Serializable or Parcelable.
        intent.putExtra("jobInfo", job);
        v.getContext().startActivity(intent);
    }
}
