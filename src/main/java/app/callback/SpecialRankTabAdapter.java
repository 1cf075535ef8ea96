/*
 * Supplies two text tabs, 本科 then 专科, for the specialty rank screen's top tab bar. Choosing a tab
 * moves the screen's view pager to that position.
 */
package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.SpecailRankActivity;
import com.dalvivan.drasanix.tab.TopTabView;

public class SpecialRankTabAdapter implements TopTabView.TabAdapter {

	private final SpecailRankActivity activity;

	public SpecialRankTabAdapter(SpecailRankActivity act) {
		activity = act;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@NonNull
	@Override
	public View createTabView(int position) {

		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		// The tab bar is passed as parent only for layout parameters, and attachToRoot false
		// leaves adding the view to the caller.
		View view = layoutInflater.inflate(R.layout.top_child_view, activity.tabView, false);
		TextView tab1TextView = view.findViewById(R.id.tab1);

		tab1TextView.setSelected(false);
		if (position == 0) {
			tab1TextView.setText("本科");
		} else if (position == 1) {
			tab1TextView.setText("专科");
		}
		return view;
	}

	@Override
	public void onTabSelected(int position) {
		activity.viewPager.setCurrentItem(position);
	}
}
