/*
 * Observer built with the flag true for its ApiGaoObserver base; on success it finishes the
 * preview activity.
 */
package app.callback;

import android.app.Activity;

import com.dalvivan.drasanix.act.PreviewZhiyuanActivity;
import com.dalvivan.drasanix.request.ApiGaoObserver;

/**
 * 请求成功后关闭预览页面
 */
public final class PreviewZhiyuanObserver extends ApiGaoObserver {
    public final PreviewZhiyuanActivity activity;

    @Override
    public void onSuccess(Object o) {
        activity.finish();
    }

    public PreviewZhiyuanObserver(PreviewZhiyuanActivity activity, Activity context) {
        super(context, true);
        this.activity = activity;
    }

    /**
     * A failure leaves the preview screen open; only the base class reacts.
     */
    @Override
    public void onFail(int code, String message) {
        super.onFail(code, message);
    }
}
