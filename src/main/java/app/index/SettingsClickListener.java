/*
 * Opens SettingsActivity from the mine screen and hands it MineFragment's current mineInfo bean
 * under the "mineInfoRepBean" key. Without a null check, it sends the default bean until
 * loadMineInfo succeeds.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import app.util.DebouncedClickListener;

import com.dalvivan.drasanix.act.SettingsActivity;

public final class SettingsClickListener extends DebouncedClickListener {
    public final MineFragment mineFragment;

    public SettingsClickListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public final void onSingleClick(View v) {
        Intent nextInt = new Intent(mineFragment.getActivity(), SettingsActivity.class);
        nextInt.putExtra("mineInfoRepBean", mineFragment.mineInfo);

        mineFragment.startActivity(nextInt);
    }
}
