/*
 * Clickable text span that opens WebActivity from the application context. It puts the activeInfo
 * userAgreement value under the "url" extra, or a fixed default when activeInfo is null or
 * userAgreement is null or empty.
 */
package app.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.util.ClickableLinkSpan;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.WebActivity;

/**
 * 用户协议点击事件处理类
 */
public final class UserAgreementClick extends ClickableLinkSpan {
    
    /**
     * 点击事件处理 - 打开用户协议网页
     * @param widget 可点击的文本组件
     */
    @Override
    public final void onClick(View widget) {
        Intent intent = new Intent(GlobleApplication.instance, WebActivity.class);
        // Any exception while reading the config is only printed; the page still opens, possibly
        // without a url extra.
        try {
            if (GlobleApplication.instance.activeInfo != null) {
                if (GlobleApplication.instance.activeInfo.userAgreement != null && !TextUtils.isEmpty(GlobleApplication.instance.activeInfo.userAgreement)) {
                    // 有配置的协议URL
                    intent.putExtra("url", GlobleApplication.instance.activeInfo.userAgreement);
                } else {
                    // 使用默认协议URL
                    intent.putExtra("url", "http://agreement.example/");
                }
            } else {
                // 使用默认协议URL
                intent.putExtra("url", "http://agreement.example/");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The start goes through the application rather than an Activity, and Android refuses such
        // a start without the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GlobleApplication.instance.startActivity(intent);
    }
}
