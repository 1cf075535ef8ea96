/*
 * Collects a role, a province, a school and a finish year into finishReqBean, then posts it with
 * the user's id when confirm is tapped, and BindSuccessObserver receives the reply. The role
 * buttons write the role directly. The province, school and year rows open pickers or send
 * requests whose callbacks are given this screen. The school row needs a province code first. The
 * ignore button goes straight to MainActivity, and a LoginFinishEvent from EventBus closes the
 * screen; registration happens in initView and is undone in onDestroy.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ui.base.BaseActivity;
import app.callback.BindSuccessObserver;
import app.callback.CallbackDispatcher;
import app.callback.CityPickerObserver;
import app.callback.PickerCallbackListener;
import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.FinishPersonalReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.NetUserManager;

import app.event.LoginFinishEvent;
import log.LogUtil;
import toast.ToastUtil;
import s2.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 完善个人信息页面
 */
public class EditBindPersonalFirstActivity extends BaseActivity implements View.OnClickListener {
  public static final int INITIAL_VALUE = 0;
  public Button confirmButton;
  public TextView role1Button, role2Button, role3Button, schoolText, provinceText, finishYearText;
  public View ignoreButton, finishYearLayout, provinceLayout, schoolLayout;
  /**
   * Request body shared by the role buttons and the pickers. Confirm sends whatever it holds at
   * that moment, and fields never chosen keep their defaults.
   */
  public FinishPersonalReqBean finishReqBean = new FinishPersonalReqBean();
  public ArrayList areaItems = new ArrayList<>();
  public ArrayList<ArrayList<String>> areaSubItems = new ArrayList<>();

  @Override
  public final int getLayoutResId() {
    return R.layout.activity_edit_bind_personal_first;
  }

  @Override
  public void initView(View view) {
    setupSimpleToolbar("完善个人信息");
    // EventBus throws if the same subscriber registers twice, so the guard stops a repeated
    // initView from failing.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    confirmButton = view.findViewById(R.id.btn_confirm);
    ignoreButton = view.findViewById(R.id.btn_ignore);

    schoolText = view.findViewById(R.id.tv_select_school);
    role1Button = view.findViewById(R.id.bind_person_role1);
    role2Button = view.findViewById(R.id.bind_person_role2);
    role3Button = view.findViewById(R.id.bind_person_role3);

    provinceLayout = view.findViewById(R.id.rl_select_province);
    provinceText = view.findViewById(R.id.tv_select_province);
    schoolLayout = view.findViewById(R.id.rl_select_school);
    schoolText = view.findViewById(R.id.tv_select_school);
    finishYearLayout = view.findViewById(R.id.rl_select_finish_year);
    finishYearText = view.findViewById(R.id.tv_select_finish_year);

    // The role buttons go through the activity's onClick switch, while the other rows get their
    // own listeners in initData.
    role1Button.setOnClickListener(this);
    role2Button.setOnClickListener(this);
    role3Button.setOnClickListener(this);
  }

  @Override
  public final void initData() {
    confirmButton.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        // Without a network the tap sends nothing and shows nothing.
        if (NetworkUtil.isNetworkAvailable()) {
          PhoneLoginRePBean phoneLoginRePBean = GlobleApplication.instance.userInfo;
          if (phoneLoginRePBean != null) {
            finishReqBean.userId = phoneLoginRePBean.userId;
          }
          NetUserManager.getInstance().finishPersonalInfo(finishReqBean,
              new BindSuccessObserver(EditBindPersonalFirstActivity.this,
                  EditBindPersonalFirstActivity.this), EditBindPersonalFirstActivity.this);
        }
      }
    });

    // ProvinceClickListener keeps this screen as its host, so the nested callback can reach it
    // through parent.host.
    provinceLayout.setOnClickListener(new ProvinceClickListener(this) {
      @Override
      public void onSingleClick(View v) {
        loadProvinces(new ProvinceClickListener.ProvinceCallback(this) {
          @Override
          public void onSingleClick(View view) {
            // Here this is the ProvinceCallback, not the activity, and the dispatcher receives it
            // together with 0.
            CallbackDispatcher resultCallbackListener = new CallbackDispatcher(this, 0);
            q2.PickerOptions pickerConfig = new q2.PickerOptions();
            pickerConfig.context = EditBindPersonalFirstActivity.this;
            pickerConfig.selectListener = resultCallbackListener;
            pickerConfig.title = "高考省份";
            pickerConfig.dividerColor =
                EditBindPersonalFirstActivity.this.getResources().getColor(R.color.dividerColor);
            pickerConfig.textColor = Color.BLACK;
            pickerConfig.textSize = 20;
            OptionsPickerView provincePicker = new OptionsPickerView<>(pickerConfig);
            // The options come from the application-wide tokenList, and the null second list
            // leaves the picker with a single column.
            provincePicker.setPicker(GlobleApplication.instance.tokenList, null);
            provincePicker.show();
          }
        });
      }
    });

    schoolLayout.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        // An empty or null provinceCode stops here with a toast asking for a province, and no area
        // request is sent.
        if (TextUtils.isEmpty(finishReqBean.provinceCode)) {
          ToastUtil.show((EditBindPersonalFirstActivity.this), "请先选择省");
          return;
        }
        if (NetworkUtil.isNetworkAvailable()) {
          CommonReqBean commonReqBean = new CommonReqBean();
          PhoneLoginRePBean phoneLoginRePBean = GlobleApplication.instance.userInfo;
          if (phoneLoginRePBean != null) {
            commonReqBean.userId = phoneLoginRePBean.userId;
          }
          NetUserManager.getInstance().area(commonReqBean,
              new CityPickerObserver(EditBindPersonalFirstActivity.this,
                  EditBindPersonalFirstActivity.this), EditBindPersonalFirstActivity.this);
        }
      }
    });

    finishYearLayout.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        EditBindPersonalFirstActivity activity = EditBindPersonalFirstActivity.this;
        // 以当前年份为中心，前后各两年
        ArrayList yearList = new ArrayList<>();
        int year;
        // If reading the calendar throws, a fixed year is used instead, so the picker still gets
        // five entries.
        try {
          year = Calendar.getInstance().get(Calendar.YEAR);
        } catch (Exception e) {
          e.printStackTrace();
          year = 2023;
        }
        // The list runs from two years before the current year to two years after: 2025 gives
        // 2023, 2024, 2025, 2026 and 2027. The local year is moved up by two for the last entry.
        yearList.add(String.valueOf(year - 2));
        yearList.add(String.valueOf(year - 1));
        yearList.add(String.valueOf(year));
        yearList.add(String.valueOf(year + 1));
        year += 2;
        yearList.add(String.valueOf(year));
        // The callback is given the same list the picker shows, together with 0.
        PickerCallbackListener yearSelectCallback = new PickerCallbackListener(activity, yearList, 0);
        q2.PickerOptions pickerConfig = new q2.PickerOptions();
        pickerConfig.context = activity;
        pickerConfig.selectListener = yearSelectCallback;
        pickerConfig.title = "年份选择";
        pickerConfig.dividerColor = activity.getResources().getColor(R.color.dividerColor);
        pickerConfig.textColor = Color.BLACK;
        pickerConfig.textSize = 20;
        OptionsPickerView yearPicker = new OptionsPickerView<>(pickerConfig);
        yearPicker.setPicker(yearList, null);
        yearPicker.show();
      }
    });

    ignoreButton.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        // Skipping starts MainActivity and finishes this screen, so going back does not return to
        // the form.
        Intent intent = new Intent(EditBindPersonalFirstActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
      }
    });

    // Confirm is enabled unconditionally, so the request can be sent before any field is filled.
    confirmButton.setEnabled(true);
  }

  /**
   * Puts all three role buttons back to the outline style, so after onClick highlights the tapped
   * one, only that one looks selected.
   */
  public final void resetRoleButtons() {
    role1Button.setBackgroundResource(R.drawable.shape_0041c4_empty_23);
    role1Button.setTextColor(getResources().getColor(R.color.color_66A7FF));
    role2Button.setBackgroundResource(R.drawable.shape_0041c4_empty_23);
    role2Button.setTextColor(getResources().getColor(R.color.color_66A7FF));
    role3Button.setBackgroundResource(R.drawable.shape_0041c4_empty_23);
    role3Button.setTextColor(getResources().getColor(R.color.color_66A7FF));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bind_person_role1:
        resetRoleButtons();
        role1Button.setBackgroundResource(R.drawable.shape_0041c4_23);
        role1Button.setTextColor(getResources().getColor(R.color.white));
        // The three buttons set role to 1, 2 and 3; a later tap overwrites the earlier value.
        finishReqBean.role = 1;
        break;
      case R.id.bind_person_role2:
        resetRoleButtons();
        role2Button.setBackgroundResource(R.drawable.shape_0041c4_23);
        role2Button.setTextColor(getResources().getColor(R.color.white));
        finishReqBean.role = 2;
        break;
      case R.id.bind_person_role3:
        resetRoleButtons();
        role3Button.setBackgroundResource(R.drawable.shape_0041c4_23);
        role3Button.setTextColor(getResources().getColor(R.color.white));
        finishReqBean.role = 3;
        break;
      default:
        break;
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void publish(LoginFinishEvent finishEvent) {
    LogUtil.log("app_debug", "login finishEvent=");
    finish();
  }

  @Override
  public final Activity getHostActivity() {
    return this;
  }

  /**
   * The province click listener and its picker callback; the picker reaches this screen through
   * ProvinceCallback.parent.host.
   */
  public abstract static class ProvinceClickListener extends DebouncedClickListener {
    /**
     * The screen whose province row this listener serves.
     */
    public final EditBindPersonalFirstActivity host;

    public ProvinceClickListener(EditBindPersonalFirstActivity host) {
      this.host = host;
    }

    public abstract static class ProvinceCallback extends DebouncedClickListener {
      public final ProvinceClickListener parent;

      public ProvinceCallback(ProvinceClickListener parent) {
        this.parent = parent;
      }
    }
  }
}

