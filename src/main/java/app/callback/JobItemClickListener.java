/*
 * Makes the grade list on PersonalCenterUpdateActivity single-choice. A tap checks only the tapped
 * CheckWrapper, copies its value into the pending update request's grade and refreshes the
 * adapter.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.drasanix.act.PersonalCenterUpdateActivity;
import com.dalvivan.drasanix.netbean.CheckWrapper;

public final class JobItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PersonalCenterUpdateActivity activity;

    public JobItemClickListener(PersonalCenterUpdateActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The first pass unchecks every item except the tapped position, so at most one item stays
        // checked.
        for (int i = 0; i < activity.gradeItems.size(); i++) {
            if (position == i) {
                ((CheckWrapper) activity.gradeItems.get(i)).isChecked = true;
            } else {
                ((CheckWrapper) activity.gradeItems.get(i)).isChecked = false;
            }
        }
        // The second pass copies the checked item's value. For example, tapping position 2 of 4
        // sets grade to item 2's value. A position outside the list leaves nothing checked and
        // grade unchanged.
        for (int i = 0; i < activity.gradeItems.size(); i++) {
            if (((CheckWrapper) activity.gradeItems.get(i)).isChecked) {
                activity.updateReq.grade = ((CheckWrapper) activity.gradeItems.get(i)).value;
            }
        }
        // The adapter may still be null, and then the refresh is skipped.
        if (activity.gradeAdapter != null) {
            activity.gradeAdapter.notifyDataSetChanged();
        }
    }
}
