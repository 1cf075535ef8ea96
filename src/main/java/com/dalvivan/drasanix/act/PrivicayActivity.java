/*
 * Shows the privacy text in a scrolling web view and offers a confirm button that just closes the
 * screen. initView turns on JavaScript, DOM storage, file access and the app cache for that web
 * view. initData hides the button when the caller passes isFromUser as true, attaches a scroll
 * listener whose callbacks do nothing, and, only when online, requests the "privacy" content
 * through getPrivacyContent with a PrivacyObserver bound to this activity.
 */
package com.dalvivan.drasanix.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import app.callback.PrivacyObserver;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.request.NetUserManager;
import com.dalvivan.drasanix.wiget.ScrollWebView;

import app.util.NetworkUtil;
import app.util.DebouncedClickListener;

import ui.base.BaseActivity;

import org.json.JSONArray;

public class PrivicayActivity extends BaseActivity {
    public ScrollWebView mWebView;
    public View mConfirmButton;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_privicay;
    }

    public static final int DEFAULT_FLAG = 0;

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    public void initView(View views) {
        mConfirmButton = findViewById(R.id.btn_confirm);
        mWebView = findViewById(R.id.scroll_web_view);
        // JavaScript and DOM storage are enabled so that scripts and web storage in the loaded
        // page can run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
    }

    @Override
    public final void initData() {
        setupToolbarWithRightText("");

        // Defaults to false, so the confirm button is shown unless the caller sets the flag.
        boolean fromSelf = getIntent().getBooleanExtra("isFromUser", false);

        // 设置监听器
        mWebView.setOnScrollChangeListener(new ScrollWebView.ScrollListener() {
            @Override
            public void onScrollToTop() {
            }

            @Override
            public void onScrollToMiddle() {
            }

            @Override
            public void onScrollToBottom() {
            }
        });

        // Opened from the user side, the page is read-only and offers no confirm button; the
        // toolbar is then the only way to leave.
        if (!fromSelf) {
            mConfirmButton.setVisibility(View.VISIBLE);
        } else {
            mConfirmButton.setVisibility(View.GONE);
        }

        mConfirmButton.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        finish();
                    }
                }
        );

        // Offline, no request is made and the web view receives no content from this screen.
        if (NetworkUtil.isNetworkConnected()) {
            // A one-element array naming the "privacy" document selects which content the request
            // returns.
            JSONArray jsonArray = new JSONArray().put("privacy");
            NetUserManager.getInstance().getPrivacyContent(
                    jsonArray,
                    false,
                    new PrivacyObserver(this, this),
                    this);
        }
    }

    @Override
    public final Activity getActivity() {
        return this;
    }
}
