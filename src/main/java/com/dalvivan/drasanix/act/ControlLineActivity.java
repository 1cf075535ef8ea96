/*
 * Shows the control-line list in a RecyclerView, titled with the cached user's province name.
 * initView builds the adapter over the lines list. initData requests the control lines for the
 * current user when a network is available and passes this screen to ControlLineObserver for the
 * response.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.base.BaseActivity;
import app.callback.ControlLineObserver;
import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.ControlLineAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

/**
 * 控制线
 */

public class ControlLineActivity extends BaseActivity {
  public static final int INITIAL_VALUE = 0;
  public RecyclerView recyclerView;
  public ControlLineAdapter adapter;
  /**
   * The list the adapter is constructed with in initView; it starts empty.
   */
  public ArrayList lines = new ArrayList<>();

  @Override
  public final int getLayoutResId() {
    return R.layout.activity_control_line;
  }

  @Override
  public void initView(View rootView) {
    recyclerView = rootView.findViewById(R.id.recyclerView);
    titleView = (TextView) rootView.findViewById(R.id.toolbar_location);
    titleView.setVisibility(View.VISIBLE);
    // With no cached user detail, the title is still made visible but keeps the text the layout
    // gives it.
    MineInfoRepBean mineInfoRepBean = GlobleApplication.instance.userDetailInfo;
    if (mineInfoRepBean != null) {
      titleView.setText(mineInfoRepBean.provinceName);
    }
    MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new ControlLineAdapter(lines);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public final void initData() {
    setupToolbarWithRightText("控制线");
    // With no network, no request is made and the list keeps whatever it already holds.
    if (NetworkUtil.isNetworkAvailable()) {
      CommonReqBean commonReqBean = new CommonReqBean();
      // If no user is cached, userId stays at the default of CommonReqBean.
      PhoneLoginRePBean phoneLoginRePBean = GlobleApplication.instance.userInfo;
      if (phoneLoginRePBean != null) {
        commonReqBean.userId = phoneLoginRePBean.userId;
      }
      NetUserManager.getInstance().controlLine(commonReqBean, new ControlLineObserver(this, this),
          this);
    }
  }

  @Override
  public final Activity getHostActivity() {
    return this;
  }
}
