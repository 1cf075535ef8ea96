/*
 * Builds three text tabs for the simulation screen from the activity's tabTitles array and
 * switches its view pager when a tab is picked.
 */
package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.ZhiyuanMoniActivity;
import com.dalvivan.drasanix.tab.TopTabView;

public class ZhiyuanTabAdapter implements TopTabView.TabAdapter {

	private final ZhiyuanMoniActivity activity;

	public ZhiyuanTabAdapter(ZhiyuanMoniActivity act) {
		activity = act;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@NonNull
	@Override
	public View createTabView(int position) {

		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		View view = layoutInflater.inflate(R.layout.top_child_view, activity.tabView, false);
		TextView tab1TextView = view.findViewById(R.id.tab1);

		tab1TextView.setSelected(false);
		// tabTitles must hold at least three entries, one for each index below getCount, or this
		// line throws.
		tab1TextView.setText(activity.tabTitles[position]);
		return view;
	}

	@Override
	public void onTabSelected(int position) {
		activity.viewPager.setCurrentItem(position);
	}
}
