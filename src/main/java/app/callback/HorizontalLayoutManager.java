/*
 * Lays RecyclerView items out left to right, not reversed, and always refuses vertical scrolling.
 */
package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 水平的线性布局管理器
 */
public class HorizontalLayoutManager extends LinearLayoutManager {

	public HorizontalLayoutManager(Context context) {
		super(context, RecyclerView.HORIZONTAL, false);
	}

	@Override
	public boolean canScrollVertically() {
		return false;
	}

}
