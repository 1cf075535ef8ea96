/*
 * Moves a tab indicator by fading. For the first half of the swipe it stays on the selected tab
 * and fades out; it then jumps to the next tab and fades in.
 */
package app.tabindicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.Interpolation;

import com.google.android.material.tabs.TabLayout;

public final class FadeTabIndicatorAnimator extends TabIndicatorInterpolator {

    @Override
    public final void setIndicatorBoundsForOffset(
            TabLayout tabLayout, View selectedTab, View nextTab, float position, Drawable indicator) {
        RectF destination = calculateIndicatorWidthForTab(tabLayout, position < 0.5f ? selectedTab : nextTab);
        float alpha;
        if (position < 0.5f) {
            alpha = Interpolation.lerpInRange(1, 0, 0, 0.5f, position);
        } else {
            alpha = Interpolation.lerpInRange(0, 1, 0.5f, 1, position);
        }

        indicator.setBounds(
                (int) destination.left, indicator.getBounds().top, (int) destination.right, indicator.getBounds().bottom);
        // Alpha on a 0–1 scale becomes a Drawable alpha by truncation, so 0.5 gives 127.
        indicator.setAlpha((int) (alpha * 255));
    }
}
