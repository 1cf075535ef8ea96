/*
 * Hosts a single web page whose URL and toolbar title come from the "url" and "title" intent
 * extras. initView configures the WebView with JavaScript, DOM storage, file access, app cache,
 * zoom and wide-viewport fitting, and installs SslWebViewClient; initData sets the toolbar and
 * loads the URL. Pages with certificate errors are refused, and links are opened inside the same
 * WebView.
 */
package com.dalvivan.drasanix.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.wiget.ScrollWebView;

import ui.base.BaseActivity;

public class WebActivity extends BaseActivity {

    public ScrollWebView webView;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initView(View rootView) {
        webView = findViewById(R.id.scroll_web_view);
        // JavaScript and DOM storage are enabled so script-driven pages work inside the view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        // 设置缩放控制
        webView.getSettings().setSupportZoom(true); // 允许缩放
        webView.getSettings().setBuiltInZoomControls(true); // 显示缩放控件

        // 设置WebViewClient以处理HTTPS请求
        webView.setWebViewClient(new SslWebViewClient());
        // 确保适配屏幕大小
        webView.getSettings().setUseWideViewPort(true);
        // Together with wide viewport, the page is zoomed out to fit the screen width on first
        // load.
        webView.getSettings().setLoadWithOverviewMode(true);

    }

    @Override
    public final void initData() {
        String intentStringExtra = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        setupSimpleToolbar(title);

        // All three scroll callbacks are empty, so scrolling has no effect on the rest of the
        // screen.
        webView.setOnScrollChangeListener(new ScrollWebView.ScrollListener() {
            @Override
            public void onScrollToTop() {
            }

            @Override
            public void onScrollToBottom() {
            }

            @Override
            public void onScrollToMiddle() {
            }
        });
        webView.loadUrl(intentStringExtra);

    }

    public final class SslWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // 证书无效时拒绝加载
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation inside this WebView.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }
}
