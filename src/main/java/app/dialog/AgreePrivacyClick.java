/*
 * Debounced click that calls WeChatShare.shareWebpage on ShareHelper.activity with true, then
 * dismisses ShareHelper.dialog.
 */
package app.dialog;

import android.view.View;

import app.social.WeChatShare;
import app.util.DebouncedClickListener;

public final class AgreePrivacyClick extends DebouncedClickListener {

    /**
     * 点击事件：分享后关闭分享对话框
     */
    @Override
    public final void onSingleClick(View view) {
        WeChatShare.shareWebpage(ShareHelper.activity, true);
        ShareHelper.dialog.dismiss();
    }
}
