/*
 * Receives child-view click events from a BaseQuickAdapter list and ignores every one of them.
 */
package app.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class EmptyItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
	}
}
