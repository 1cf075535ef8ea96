package app.callback;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.drasanix.act.ArticalDetailNetActivity;
import com.dalvivan.drasanix.act.SchoolDetailGetStudentListActivity;
import com.dalvivan.drasanix.netbean.SchoolDetailBean;

public class StudentListItemClickListener implements BaseQuickAdapter.OnItemClickListener {

	private final SchoolDetailGetStudentListActivity activity;

	public StudentListItemClickListener(SchoolDetailGetStudentListActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Intent resIntent = new Intent(activity, ArticalDetailNetActivity.class);
		// Indexes activity.list2, not the adapter's data, so both must keep the same order.
		// Each element must be a NewsListBean or the cast throws.
		resIntent.putExtra("newsId", ((SchoolDetailBean.NewsListBean) activity.list2.get(position)).newsId);
		activity.startActivity(resIntent);
	}
}
