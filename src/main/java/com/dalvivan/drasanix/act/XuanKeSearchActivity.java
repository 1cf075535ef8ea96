/*
 * Shows the subject-selection query screen as a swipeable pager with a tab strip on top. initView
 * looks up the pager and tab view; initData reads the "type" extra, sets the toolbar, attaches the
 * pager adapter and page listener, then links the tab strip to the pager and its tab adapter.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.callback.OrderPageListener;
import app.callback.XuanKeSearchPagerAdapter;
import app.callback.XuanKeTabAdapter;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.tab.TopTabView;

import ui.base.BaseActivity;

import java.util.ArrayList;

public class XuanKeSearchActivity extends BaseActivity {

    public ViewPager viewPager;
    public TopTabView topTabView;
    public XuanKeTabAdapter tabAdapter;

    /**
     * Screen mode from the "type" intent extra, read in initData, 1 when the extra is absent; the
     * pager adapter gets this activity so it can read the value.
     */
    public int type = 1;

    public XuanKeSearchActivity() {
        new ArrayList<>();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_xuanke;
    }

    @Override
    public void initView(View rootView) {
        viewPager = rootView.findViewById(R.id.viewpager);
        topTabView = rootView.findViewById(R.id.toptabview);

    }

    @Override
    public final void initData() {
        type = getIntent().getIntExtra("type", 1);
        setupToolbarWithRightText("选科查询");
        viewPager.addOnPageChangeListener(new OrderPageListener());
        // Pages are managed through the support fragment manager, so the pager holds fragments.
        XuanKeSearchPagerAdapter adapter=new XuanKeSearchPagerAdapter(this,getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabAdapter=new XuanKeTabAdapter(this);
        // The tab strip is tied to the pager before its tab adapter is set.
        topTabView.setViewPager(viewPager);
        topTabView.setAdapter(tabAdapter);

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }
}
