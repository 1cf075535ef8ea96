package app.tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Base of the tab indicator animators, as Material's TabIndicatorInterpolator (1.3.0 on; the
 * served Material 1.2.1 lacks it): sets the indicator's bounds for an offset between two tabs.
 */
public abstract class TabIndicatorInterpolator {

    static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    public abstract void setIndicatorBoundsForOffset(
            TabLayout tabLayout, View startTitle, View endTitle, float offset, Drawable indicator);
}
