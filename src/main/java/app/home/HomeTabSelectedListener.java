/*
 * Recolours a tab's custom title as the tab gains or loses selection. HomeTabController uses the
 * same two colours for a tab's first state, so both classes must agree on them.
 */
package app.home;

import android.graphics.Color;
import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Colours the title of the selected bottom tab; the pager itself follows the tab through
 * setupWithViewPager.
 */
public final class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public static final String SELECTED_COLOR = "#66A7FF";
    public static final String NORMAL_COLOR = "#999999";

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setTitleColor(tab, SELECTED_COLOR);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setTitleColor(tab, NORMAL_COLOR);
    }

    /**
     * Reselecting a tab leaves its colour as it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Tabs without a custom view are skipped; a custom view must hold a TextView with the id
     * tab_title.
     */
    public void setTitleColor(TabLayout.Tab tab, String color) {
        if (tab.getCustomView() != null) {
            ((TextView) tab.getCustomView().findViewById(R.id.tab_title)).setTextColor(Color.parseColor(color));
        }
    }
}
