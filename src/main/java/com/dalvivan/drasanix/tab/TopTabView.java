package com.dalvivan.drasanix.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles over a ViewPager. The adapter builds each tab's view; a tap on a tab marks it
 * selected and hands its position to the adapter, which moves the pager. Paging the pager by hand
 * moves the selection with it.
 */
public class TopTabView extends LinearLayout {

    public interface TabAdapter {
        int getCount();

        View createTabView(int position);

        void onTabSelected(int position);
    }

    public ViewPager viewPager;
    public TabAdapter adapter;
    public int currIndex;

    public TopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
            }
        });
    }

    public void setAdapter(TabAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    /**
     * Builds the tabs again from the adapter, for example after their titles changed. The selected
     * tab follows the pager's current page.
     */
    public void refresh() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.createTabView(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrIndex(position);
                }
            });
            addView(tab);
        }
        markSelected(viewPager != null ? viewPager.getCurrentItem() : currIndex);
    }

    public void setCurrIndex(int index) {
        markSelected(index);
        adapter.onTabSelected(index);
    }

    public void markSelected(int index) {
        currIndex = index;
        // setSelected reaches the tab's children too, so the title's selector shows the state.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
