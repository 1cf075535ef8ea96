/*
 * Handles a tap on a school in the choose-school list by returning that school to the calling
 * screen as a result and closing the activity.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.drasanix.act.TestEnterSchoolChooseSchoolActivity;

import java.io.Serializable;

/**
 * 选择学校，发送给上一个界面
 */
public final class SchoolChooseItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final TestEnterSchoolChooseSchoolActivity activity;

    public SchoolChooseItemClickListener(TestEnterSchoolChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The tapped position indexes schoolList directly, so it must match the adapter's order;
        // the element is cast to Serializable to fit putExtra, and the caller receives it under
        // "school" with result code 100.
        intent.putExtra("school", (Serializable) activity.schoolList.get(position));
        activity.setResult(100, intent);
        activity.finish();
    }
}
