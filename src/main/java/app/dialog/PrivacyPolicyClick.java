/*
 * Clickable text span that opens WebActivity from the application context. It puts the activeInfo
 * privacyPolicy value under the "url" extra, or a fixed default when activeInfo is null or
 * privacyPolicy is null or empty.
 */
package app.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.util.ClickableLinkSpan;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.WebActivity;

/**
 * 隐私政策点击事件处理类
 */
public final class PrivacyPolicyClick extends ClickableLinkSpan {
    
    /**
     * 点击事件处理 - 打开隐私政策网页
     * @param widget 可点击的文本组件
     */
    @Override
    public final void onClick(View widget) {
        Intent intent = new Intent(GlobleApplication.instance, WebActivity.class);
        // A failure while reading the config is only printed, and the activity is still started,
        // possibly without a url extra.
        try {
            if (GlobleApplication.instance.activeInfo != null) {
                if (GlobleApplication.instance.activeInfo.privacyPolicy != null && !TextUtils.isEmpty(GlobleApplication.instance.activeInfo.privacyPolicy)) {
                    // 有配置的隐私政策URL
                    intent.putExtra("url", GlobleApplication.instance.activeInfo.privacyPolicy);
                } else {
                    // 使用默认隐私政策URL
                    intent.putExtra("url", "http://privacy.example/");
                }
            } else {
                // 使用默认隐私政策URL
                intent.putExtra("url", "http://privacy.example/");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Android rejects an activity start from a non-Activity context unless this flag is set,
        // and here the start goes through the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GlobleApplication.instance.startActivity(intent);
    }
}
