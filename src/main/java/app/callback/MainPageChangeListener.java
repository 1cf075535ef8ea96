/*
 * Reloads content when MainActivity's pager lands on a page. Page 0 refreshes the index fragment
 * and page 3 refreshes the mine fragment. Every selection is logged, and no other page triggers a
 * reload.
 */
package app.callback;

import log.LogUtil;
import androidx.viewpager.widget.ViewPager;

import app.index.IndexFragment;
import app.index.MineFragment;
import com.dalvivan.drasanix.act.MainActivity;

public final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;
    public MainPageChangeListener(MainActivity act) { this.activity = act; }

    @Override
    public void onPageScrolled(int p0, float p1, int p2) {
    }

    @Override
    public void onPageScrollStateChanged(int p0) {
    }

    @Override
    public void onPageSelected(int p0) {
        LogUtil.log("MainAct onPageSelected=" + p0);
        // The fragments list must hold an IndexFragment at 0 and a MineFragment at 3, or these
        // casts throw.
        if (p0 == 0) {
            IndexFragment f = (IndexFragment) activity.fragments.get(p0);
            f.loadIndex();
        }
        if (p0 == 3) {
            MineFragment f = (MineFragment) activity.fragments.get(p0);
            f.loadMineInfo();
        }
    }
}
