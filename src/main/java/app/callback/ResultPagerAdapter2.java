/*
 * Supplies two pages for the custom-special result screen, each a CustomSpecialFragment. Every
 * created fragment is appended to the activity's listeners list, which getItem then reads back by
 * position.
 */
package app.callback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalvivan.drasanix.act.NewDrasanixSelectByCustomSpecialResultActivity;
import app.drasanix.fragment.CustomSpecialFragment;

import java.util.ArrayList;

public final class ResultPagerAdapter2 extends androidx.fragment.app.FragmentPagerAdapter {
    public final NewDrasanixSelectByCustomSpecialResultActivity activity;

    public ResultPagerAdapter2(NewDrasanixSelectByCustomSpecialResultActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Fragment getItem(int position) {
        ArrayList fragmentList = this.activity.listeners;

        // 直接创建 CustomSpecialFragment 实例
        Fragment fragment = new CustomSpecialFragment();
        Bundle bundle = new Bundle();
        // Page position 0 gets param1 = 1 and position 1 gets param1 = 2.
        bundle.putInt("param1", position + 1);
        fragment.setArguments(bundle);

        fragmentList.add(fragment);
        // Returns the list entry at position. This is the fragment just created when the list held
        // exactly position entries before the add.
        return (Fragment) this.activity.listeners.get(position);
    }
}
