/*
 * Runs a two-step account-deletion screen. The tip panel shows first, and the first confirm tap
 * swaps it for the reason panel without sending anything. On the reason panel, five check boxes
 * and a text field feed canConfirm, which every box tap and every text edit re-runs to enable or
 * disable the confirm button. A confirm tap made after the tip panel is gone calls
 * commitClearAccountCheck. That method posts the logout request with the current user's id and the
 * field's text as the cause, and ClearAccountCallback receives the outcome.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import ui.base.BaseActivity;
import app.callback.ClearAccountCallback;
import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

public class ClearAcountActivity extends BaseActivity {

  public View fillReasonLayout, clearTipLayout;
  public EditText passwordInput;
  public Button confirmButton;
  public CheckBox checkBox1, checkBox2, checkBox3, checkBox4, checkBox5;

  public ClearAcountActivity() {
    new ArrayList<>();
  }

  @Override
  public final int getLayoutResId() {
    return R.layout.activity_clear_acount_layout;
  }

  @Override
  public void initView(View rootView) {
    setupSimpleToolbar("注销账号");
    confirmButton = rootView.findViewById(R.id.btn_confirm);
    fillReasonLayout = rootView.findViewById(R.id.fill_reason_ll);
    clearTipLayout = rootView.findViewById(R.id.clear_tip_ll);

    checkBox1 = rootView.findViewById(R.id.checkbox1);
    checkBox2 = rootView.findViewById(R.id.checkbox2);
    checkBox3 = rootView.findViewById(R.id.checkbox3);
    checkBox4 = rootView.findViewById(R.id.checkbox4);
    checkBox5 = rootView.findViewById(R.id.checkbox5);
    confirmButton = rootView.findViewById(R.id.btn_confirm);
    passwordInput = rootView.findViewById(R.id.psd_et_first);
    // Each box listener first resets all five backgrounds, then marks only the tapped box, so the
    // highlight follows the last tap. The checked state that canConfirm reads is kept by each
    // CheckBox itself and is not changed here.
    checkBox1.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        resetCheckBoxBackgrounds(ClearAcountActivity.this);
        checkBox1.setBackgroundResource(R.drawable.login_check_ed);
        confirmButton.setEnabled(canConfirm());
      }
    });
    checkBox2.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        resetCheckBoxBackgrounds(ClearAcountActivity.this);
        checkBox2.setBackgroundResource(R.drawable.login_check_ed);
        confirmButton.setEnabled(canConfirm());
      }
    });
    checkBox3.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        resetCheckBoxBackgrounds(ClearAcountActivity.this);
        checkBox3.setBackgroundResource(R.drawable.login_check_ed);
        confirmButton.setEnabled(canConfirm());
      }
    });
    checkBox4.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        resetCheckBoxBackgrounds(ClearAcountActivity.this);
        checkBox4.setBackgroundResource(R.drawable.login_check_ed);
        confirmButton.setEnabled(canConfirm());
      }
    });
    checkBox5.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        resetCheckBoxBackgrounds(ClearAcountActivity.this);
        checkBox5.setBackgroundResource(R.drawable.login_check_ed);
        confirmButton.setEnabled(canConfirm());
      }
    });

    // Only afterTextChanged does anything: every edit re-runs canConfirm, so the fifth box's text
    // requirement takes effect while the user types.
    passwordInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        confirmButton.setEnabled(canConfirm());
      }
    });
  }

  @Override
  public final void initData() {
    confirmButton.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        // The tip panel's visibility is the only step marker. While it shows, the tap just
        // advances to the reason panel and recomputes the button state from the boxes, so a reason
        // must be chosen before a later tap can commit.
        if (clearTipLayout.getVisibility() == View.VISIBLE) {
          clearTipLayout.setVisibility(View.GONE);
          fillReasonLayout.setVisibility(View.VISIBLE);
          confirmButton.setEnabled(canConfirm());
          return;
        }
        commitClearAccountCheck();
      }
    });
  }

  /**
   * 初始值
   */
  public static final int INITIAL_VALUE = 0;

  /**
   * 提交申请
   */
  private void commitClearAccountCheck() {
    // Without a network nothing is sent and nothing is shown, so the tap has no visible effect.
    if (NetworkUtil.isNetworkAvailable()) {
      CommonReqBean commonReqBean = new CommonReqBean();
      PhoneLoginRePBean phoneLoginRePBean = GlobleApplication.instance.userInfo;
      // If no user is cached, the request goes out with userId left at the default of
      // CommonReqBean.
      if (phoneLoginRePBean != null) {
        commonReqBean.userId = phoneLoginRePBean.userId;
      }
      // The cause is always the field's text, whether or not the fifth box is checked.
      commonReqBean.cause = passwordInput.getText().toString();
      NetUserManager.getInstance()
          .logout(commonReqBean, new ClearAccountCallback(this, this), this);
    }
  }

  /**
   * Box five takes priority. When it is checked, the result depends only on the text, even if
   * boxes one to four are also checked: empty text gives false and "a" gives true. When it is
   * unchecked, any one of boxes one to four is enough and the text is ignored.
   */
  public final boolean canConfirm() {
    if (checkBox5.isChecked()) {
      String passwordStr = passwordInput.getText().toString();
      int len = passwordStr.length();
      return len >= 1;
    } else {
      boolean isChecked1 = checkBox1.isChecked();
      boolean isChecked2 = checkBox2.isChecked();
      boolean isChecked3 = checkBox3.isChecked();
      boolean isChecked4 = checkBox4.isChecked();
      return isChecked1 || isChecked2 || isChecked3 || isChecked4;
    }
  }

  /**
   * Static and given the activity so the anonymous listeners can call it; it only swaps drawables
   * and never touches checked states.
   */
  public static void resetCheckBoxBackgrounds(ClearAcountActivity activity) {
    activity.checkBox1.setBackgroundResource(R.drawable.check_default);
    activity.checkBox2.setBackgroundResource(R.drawable.check_default);
    activity.checkBox3.setBackgroundResource(R.drawable.check_default);
    activity.checkBox4.setBackgroundResource(R.drawable.check_default);
    activity.checkBox5.setBackgroundResource(R.drawable.check_default);
  }

  /**
   * Returns this screen as its own host activity.
   */
  @Override
  public final Activity getHostActivity() {
    return this;
  }
}
