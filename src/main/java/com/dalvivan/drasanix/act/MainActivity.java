/*
 * Builds the app's four-page home screen and sets up shared SDK state when the activity is
 * created. initView fills a swipe pager with four fragments, binds them to a tab bar, and hands
 * the pager, tab bar and activity to the process-wide HomeTabController, which is registered on
 * EventBus. The same method records the device model for the Tencent SDK, initializes MMKV,
 * creates the QQ client and initializes Meiqia. onDestroy releases the controller only while this
 * activity still owns it. A double back press within one second closes the screen, and onResume
 * refreshes the first or last page when it is showing.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.adapter.HomePagerAdapter;
import app.callback.MainPageChangeListener;
import app.util.ShareAppIds;
import app.home.HomeTabController;
import app.home.HomeTabSelectedListener;
import app.index.IndexFragment;
import app.index.MineFragment;
import app.index.OrderRootFragment;
import app.index.ZhenTiFragment;
import app.util.MeiqiaInitCallback;
import ui.base.BaseActivity;
import ui.base.BaseFragment;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.wiget.NoScroolViewPager;
import com.google.android.material.tabs.TabLayout;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    public TabLayout tabLayout;
    public NoScroolViewPager viewPager;
    public ArrayList<BaseFragment> fragments;
    /**
     * Time in milliseconds of the last back press that did not close the screen; it starts at 0,
     * so the first press only records the time.
     */
    public long lastBackPressTime;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(View view) {
        // These views are looked up on the activity, not on the view that is passed in.
        tabLayout=(TabLayout) findViewById(R.id.id_tab_layout);
        viewPager=(NoScroolViewPager) findViewById(R.id.id_vp);

        fragments =new ArrayList<>();

        // The order of the adds fixes page positions 0 to 3, and the tab setup and the casts in
        // onResume depend on it.
        Fragment indexFragment = new IndexFragment();
        Bundle bundleIndex = new Bundle();
        bundleIndex.putString("title", "");
        indexFragment.setArguments(bundleIndex);
        fragments.add((BaseFragment) indexFragment);

        Fragment orderFragment = new OrderRootFragment();
        Bundle bundleOder = new Bundle();
        bundleOder.putString("param1", "");
        orderFragment.setArguments(bundleOder);
        fragments.add((OrderRootFragment) orderFragment);

        Fragment zhenTiFragment = new ZhenTiFragment();
        Bundle bundleZhenTi = new Bundle();
        zhenTiFragment.setArguments(bundleZhenTi);
        fragments.add((ZhenTiFragment) zhenTiFragment);

        Fragment infoFragment = new MineFragment();
        Bundle bundleInfo = new Bundle();
        bundleInfo.putString("param1", "");
        infoFragment.setArguments(bundleInfo);
        fragments.add((MineFragment) infoFragment);

        // With four pages, a limit of 3 keeps every page's fragment alive, whichever page is
        // current.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new HomePagerAdapter(fragments,getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));

        // The controller is a shared singleton, so each new MainActivity overwrites the references
        // left by the one before.
        HomeTabController homeTabController = HomeTabController.Holder.INSTANCE;
        homeTabController.activity = this;
        homeTabController.viewPager = viewPager;
        homeTabController.tabLayout = tabLayout;
        // Register the tab controller with the event bus only once
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(homeTabController)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(homeTabController);
        }
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be set
        // after it, and getTabAt(0..3) assumes the adapter reports four pages.
        homeTabController.tabLayout.setupWithViewPager(homeTabController.viewPager);
        homeTabController.tabLayout.getTabAt(0).setCustomView(homeTabController.createTabView(0, R.drawable.home_first_select,"填志愿"));
        homeTabController.tabLayout.getTabAt(1).setCustomView(homeTabController.createTabView(1, R.drawable.home_second_select,"查数据"));
        homeTabController.tabLayout.getTabAt(2).setCustomView(homeTabController.createTabView(2, R.drawable.home_third_select,"往年真题"));
        homeTabController.tabLayout.getTabAt(3).setCustomView(homeTabController.createTabView(3, R.drawable.home_fourth_select,"我的"));
        homeTabController.tabLayout.addOnTabSelectedListener(new HomeTabSelectedListener());

        // Grant the Tencent SDK permission and cache the device model
        String model = Build.MODEL;
        boolean permissionGranted;
        if (model != null && !model.trim().isEmpty()) {
            permissionGranted = true;
        } else {
            sdklog.SdkLog.warn("openSDK_LOG.Tencent", "setIsPermissionGranted error! model= [" + model + "]");
            // Clearing the model sends the code below into the branch that wipes the cached model.
            model = null;
            permissionGranted = false;
        }
        qqapi.TencentClient.permissionGranted = permissionGranted;
        sdkcommon.DeviceInfo deviceInfo = sdkcommon.DeviceInfo.instance;
        Context context = qqhttp.AppContextHolder.context;
        if (model != null && !model.trim().isEmpty()) {
            String savedModel = deviceInfo.buildModel;
            // The preference is written only when the model changed: a saved "X" and a current "X"
            // skip the write.
            if (savedModel == null || !savedModel.equals(model)) {
                deviceInfo.buildModel = model;
                if (context != null) {
                    context.getSharedPreferences("device_info_file", Context.MODE_PRIVATE).edit().putString("build_model", deviceInfo.buildModel).apply();
                }
            }
        } else {
            // A blank model clears both the in-memory value and the persisted value.
            deviceInfo.buildModel = "";
            if (context != null) {
                context.getSharedPreferences("device_info_file", Context.MODE_PRIVATE).edit().remove("build_model").apply();
            }
        }

        sdkutil.TencentOpenManager.packageCache.clear();
        sdkutil.TencentOpenManager.packageCache.remove("com.tencent.mobileqq");
        sdkutil.TencentOpenManager.packageCache.remove("com.tencent.tim");
        MMKV.initialize(this);

        GlobleApplication globleApplication = GlobleApplication.instance;
        String appId = ShareAppIds.QQ_APP_ID;
        qqapi.TencentClient tencent;
        // Locking on the client class runs instance creation and the authority assignment as one
        // step against other code that locks the same class.
        synchronized (qqapi.TencentClient.class) {
            tencent = qqapi.TencentClient.createInstance(appId, this);
            sdklog.SdkLog.info("openSDK_LOG.Tencent",
                    "createInstance()  -- start, appId = " + appId + ", authorities=com.tencent.qq.fileprovider");
            qqapi.TencentClient.trackCall("createInstance_authority", "appid", appId, "authorities", "com.tencent.qq.fileprovider");
            if (tencent != null) {
                tencent.authorities = "com.tencent.qq.fileprovider";
            } else {
                sdklog.SdkLog.info("openSDK_LOG.Tencent", "null == tencent set mAuthorities fail");
            }
        }
        // This may store null when createInstance returned no client.
        globleApplication.dataCache = tencent;
        MQConfig.init(MainActivity.this, "YOUR_MEIQIA_APP_KEY", new MeiqiaInitCallback());

        loadSchoolConfig(null);
    }

    @Override
    public final void initData() {
        loadProvinces(null);
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // At the first press at 5000 ms the gap from 0 exceeds 1000, so the time is only recorded.
        // A second press at 5600 ms gives a gap of 600 and finishes the activity. In both cases
        // the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 1000) {
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onDestroy() {
        HomeTabController homeTabController = HomeTabController.Holder.INSTANCE;
        // Another MainActivity may have taken the controller over, so clearing its fields here
        // would detach that activity's views.
        if (homeTabController.activity == this) {
            if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(homeTabController)) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(homeTabController);
            }
            homeTabController.activity = null;
            homeTabController.viewPager = null;
            homeTabController.tabLayout = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it rather than the intent that
        // first started the activity.
        setIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // viewPager stays null until initView has run.
        if (viewPager != null) {
            int currentPosition = viewPager.getCurrentItem();
            // Only pages 0 and 3 reload on resume, and the casts rely on the fragment order set in
            // initView.
            if (currentPosition == 0) {
                IndexFragment indexFragment = (IndexFragment) fragments.get(currentPosition);
                indexFragment.loadIndex();
            }
            if (currentPosition == 3) {
                MineFragment mineFragment = (MineFragment) fragments.get(currentPosition);
                mineFragment.loadMineInfo();
            }
        }
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }
}
