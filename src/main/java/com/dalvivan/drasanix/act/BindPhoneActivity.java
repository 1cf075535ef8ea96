/*
 * Binds a phone number to the current user. The confirm button is enabled only while isFormValid
 * holds for the phone and code fields. The code button requests an SMS code through getSms (reply
 * to BindPhoneCallback), and confirm sends userId, phone and code through bindPhone (reply to
 * BindPhoneNavCallback). Both requests go out only when NetworkUtil reports a network, and do
 * nothing otherwise. The back key is replaced by navigation to EditBindPersonalFirstActivity.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.callback.BindPhoneCallback;
import app.callback.BindPhoneNavCallback;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.BindPhoneReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SmsRequestBean;
import com.dalvivan.drasanix.request.NetUserManager;
import com.dalvivan.drasanix.wiget.MyEditText;

import ui.base.BaseActivity;

import app.util.NetworkUtil;
import app.util.DebouncedClickListener;
import app.util.SoftKeyboardResizer;

import org.json.JSONArray;

import toast.ToastUtil;

public class BindPhoneActivity extends BaseActivity {
    public static final int noCode = 0;
    public MyEditText phoneInput;
    public MyEditText smsInput;
    public Button confirmButton;
    public TextView getSmsButton;
    private JSONArray jsonArray = new JSONArray();

    public BindPhoneActivity() {
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public final void initData() {
        // 1. 为手机号输入框添加监听
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 每次输入改变时，都刷新按钮状态
                confirmButton.setEnabled(isFormValid());
            }
        });
        // 为验证码输入框添加监听
        smsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 这里同样需要刷新按钮状态
                confirmButton.setEnabled(isFormValid());
            }
        });
        getSmsButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (NetworkUtil.isAvailable()) {
                    // Requesting a code needs exactly 11 characters, while isFormValid accepts 11
                    // or more; with 12 characters, confirm can be enabled but no code is
                    // requested.
                    if (TextUtils.isEmpty(phoneInput.getText().toString()) || phoneInput.getText().toString().length() != 11) {
                        ToastUtil.show(BindPhoneActivity.this, "手机号错误");
                    } else {
                        SmsRequestBean smsRequestBean = new SmsRequestBean();
                        smsRequestBean.telphone = phoneInput.getText().toString();
                        // 请求短信验证码
                        NetUserManager.getInstance().getSms(smsRequestBean, new BindPhoneCallback(BindPhoneActivity.this, BindPhoneActivity.this), BindPhoneActivity.this);
                    }
                }
            }
        });
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                // The bean is built on every tap, but only sent when the network is available.
                BindPhoneReqBean bindPhoneReqBean = new BindPhoneReqBean();

                if (NetworkUtil.isAvailable()) {
                    final PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
                    if (null != userInfo) {
                        // With no logged-in user, userId keeps the bean's default.
                        bindPhoneReqBean.userId = userInfo.userId;
                    }
                    bindPhoneReqBean.telphone = phoneInput.getText().toString();
                    bindPhoneReqBean.code = smsInput.getText().toString();
                    NetUserManager.getInstance().bindPhone(bindPhoneReqBean, new BindPhoneNavCallback(BindPhoneActivity.this, BindPhoneActivity.this), BindPhoneActivity.this);
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        setupSimpleToolbar("绑定手机");
        new SoftKeyboardResizer(this);
        String phone = getIntent().getStringExtra("KEY_PHONE");
        phoneInput = view.findViewById(R.id.login_phone);
        smsInput = view.findViewById(R.id.login_input_sms);
        confirmButton = view.findViewById(R.id.btn_confirm);
        getSmsButton = view.findViewById(R.id.login_get_sms_code);
        setDigitsInput(phoneInput);
        setDigitsInput(smsInput);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not also finish
        // the screen a second way; this screen opens EditBindPersonalFirstActivity and closes
        // itself instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(BindPhoneActivity.this, EditBindPersonalFirstActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查表单是否有效的核心方法
     *
     * @return true 如果表单有效，否则为 false
     */
    public final boolean isFormValid() {
        // Length checks only: 10 phone characters fail and 11 pass, and the code needs at least 4
        // characters.
        boolean phoneIsValid = phoneInput.getText().toString().length() >= 11;
        boolean smsIsValid = smsInput.getText().toString().length() >= 4; // 简单验证
        return phoneIsValid && smsIsValid;
    }

    @Override
    public final Activity getActivity() {
        return this;
    }
}
