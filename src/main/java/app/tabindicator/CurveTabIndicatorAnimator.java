/*
 * Drives a tab indicator between two tabs with eased edges. Both tabs' indicator rects are
 * measured, and each edge gets its own curved fraction of the swipe position. The left and right
 * bounds are then interpolated separately, while the top and bottom stay where they are.
 */
package app.tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;

import com.google.android.material.tabs.TabLayout;

public final class CurveTabIndicatorAnimator extends TabIndicatorInterpolator {

    @Override
    public final void setIndicatorBoundsForOffset(
            TabLayout tabLayout, View selectedTab, View nextTab, float position, Drawable indicator) {
        RectF start = calculateIndicatorWidthForTab(tabLayout, selectedTab);
        RectF end = calculateIndicatorWidthForTab(tabLayout, nextTab);
        float leftFraction;
        float rightFraction;
        // When moving right, the right edge follows sin and leads while the left edge follows 1 -
        // cos and lags. At position 0.5 the right edge is about 0.71 of the way and the left about
        // 0.29, so the indicator stretches and then catches up. Both fractions are 0 at position 0
        // and 1 at position 1.
        if (start.left < end.left) {
            leftFraction = (float) (1.0 - Math.cos(position * Math.PI / 2));
            rightFraction = (float) Math.sin(position * Math.PI / 2);
        } else {
            leftFraction = (float) Math.sin(position * Math.PI / 2);
            rightFraction = (float) (1.0 - Math.cos(position * Math.PI / 2));
        }

        indicator.setBounds(
                AnimationUtils.lerp((int) start.left, (int) end.left, leftFraction),
                indicator.getBounds().top,
                AnimationUtils.lerp((int) start.right, (int) end.right, rightFraction),
                indicator.getBounds().bottom);
    }
}
