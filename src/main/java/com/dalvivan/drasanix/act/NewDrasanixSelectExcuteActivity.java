/*
 * Hosts a ViewPager of tabs under a TopTabView strip and opens on the tab index given by the
 * intent extra "type", or 0 if absent. initData first attaches the pager adapter, then links the
 * tab view to the pager and to its provider, and finally moves both to the start index.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import ui.base.BaseActivity;

import app.callback.DrasanixTabPagerAdapter;
import app.callback.SelectTabProvider;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.tab.TopTabView;

import java.util.ArrayList;

public class NewDrasanixSelectExcuteActivity extends BaseActivity implements View.OnClickListener {

    public ViewPager viewPager;
    public TopTabView topTabView;

    public SelectTabProvider tabAdapter;

    public NewDrasanixSelectExcuteActivity() {
        new ArrayList<>();
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_new_drasanix_excute;
    }

    @Override
    public void initView(View view) {
        setupToolbarWithRightText("新高考选科");
        viewPager = view.findViewById(R.id.viewpager);
        topTabView = view.findViewById(R.id.toptabview);
    }

    @Override
    public final void initData() {
        // The selection screen sends 0, 1 or 2 here; an absent extra opens the first tab.
        int cur = getIntent().getIntExtra("type", 0);
        viewPager.setAdapter(new DrasanixTabPagerAdapter(getSupportFragmentManager()));
        tabAdapter = new SelectTabProvider(this);

        topTabView.setViewPager(viewPager);
        topTabView.setAdapter(tabAdapter);

        // Pager and tab strip are positioned separately, so both calls are needed to show the same
        // start tab.
        viewPager.setCurrentItem(cur);
        topTabView.setCurrIndex(cur);
    }

    @Override
    public void onClick(View view) {}
}
