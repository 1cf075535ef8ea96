/*
 * Opens WebActivity from the mine screen, passing the helpCenterUrl of MineFragment's current
 * mineInfo as the "url" extra. Until loadMineInfo succeeds, it reads the default bean that the
 * fragment starts with.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import app.util.DebouncedClickListener;

import com.dalvivan.drasanix.act.WebActivity;

public final class HelpCenterClickListener extends DebouncedClickListener {
    public final MineFragment mineFragment;

    public HelpCenterClickListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public final void onSingleClick(View v) {
        if (mineFragment.mineInfo == null) return;

        Intent nextInt = new Intent(mineFragment.getActivity(), WebActivity.class);
        nextInt.putExtra("url", mineFragment.mineInfo.helpCenterUrl);

        mineFragment.startActivity(nextInt);
    }
}
