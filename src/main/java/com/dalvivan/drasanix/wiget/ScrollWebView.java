/*
 * WebView subclass that, on every scroll change, sorts the viewport into bottom, top or in between
 * and reports it to one registered listener; the bottom test runs first, so a page that barely
 * exceeds the view height reports bottom even at scroll position zero.
 */
package com.dalvivan.drasanix.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 自定义Webview 监测滚动时浏览位置
 */
public class ScrollWebView extends WebView {

    public interface ScrollListener {
        void onScrollToTop();

        void onScrollToMiddle();

        void onScrollToBottom();
    }

    public ScrollListener listener;

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setOnScrollChangeListener(ScrollListener listener) {
        this.listener = listener;
    }


    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scaling by the zoom gives the content height in screen pixels, comparable with the
        // visible bottom edge, e.g. 1000 * 1.5 = 1500 against 800 + 680 = 1480.
        float webViewContentHeight = getContentHeight() * getScale(); // WebView的总高度
        float webViewCurrentHeight = getHeight() + getScrollY(); // WebView现有高度

        // A 30-pixel tolerance counts near-bottom as bottom; in the example above the difference
        // is 20, so onScrollToBottom fires.
        if (Math.abs(webViewContentHeight - webViewCurrentHeight) < 30.0F) {
            listener.onScrollToBottom();
        } else {
            if (getScrollY() == 0) {
                listener.onScrollToTop();
            } else {
                listener.onScrollToMiddle();
            }
        }
    }

}
