/*
 * Opens a tabbed pager for one school at a chosen tab. initView reads the serialized school bean
 * and the starting tab index from the intent and binds the pager and tab strip. initData links the
 * two and then moves both to that index. The tab pages come from TabPagerAdapter and the tab
 * headers come from ScoreTabAdapter.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.callback.OrderPageChangeListener3;
import app.callback.ScoreTabAdapter;
import app.callback.TabPagerAdapter;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.SchoolDetailBean;
import com.dalvivan.drasanix.tab.TopTabView;

import ui.base.BaseActivity;

import java.util.ArrayList;

public class SchoolDetailScoreTabActivity extends BaseActivity implements View.OnClickListener {

    public ViewPager viewpager;
    public TopTabView top_tab_layout;
    private ArrayList fragments = new ArrayList<>();

    public ScoreTabAdapter adapter;

    public SchoolDetailBean schoolDetailBean;
    /**
     * The starting tab index. The detail page sends 0 or 2, and a missing extra falls back to 1.
     * The value must be a page that TabPagerAdapter provides.
     */
    public int type;


    @Override
    public final int getLayoutResId() {
        return R.layout.activity_new_drasanix_excute;
    }

    @Override
    public void initView(View view) {
        Intent intent = getIntent();
        schoolDetailBean = (SchoolDetailBean) intent.getSerializableExtra("schoolDetailBean");
        type = intent.getIntExtra("type", 1);

        // A null bean, for example when the caller passed none, leaves the toolbar without a title
        // instead of failing.
        if (schoolDetailBean != null) {
            setupSimpleToolbar(schoolDetailBean.name);
        }

        viewpager = view.findViewById(R.id.viewpager);
        top_tab_layout = view.findViewById(R.id.toptabview);
    }

    @Override
    public final void initData() {
        // Order matters here. ViewPager ignores setCurrentItem until it has an adapter, and the
        // tab strip is linked to the pager before both are moved to the same index, so the
        // selected tab and the shown page agree.
        viewpager.addOnPageChangeListener(new OrderPageChangeListener3());
        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        adapter = new ScoreTabAdapter(this);
        top_tab_layout.setViewPager(viewpager);
        top_tab_layout.setAdapter(adapter);
        viewpager.setCurrentItem(type);
        top_tab_layout.setCurrIndex(type);
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public final Activity getActivity() {
        return this;
    }

}
