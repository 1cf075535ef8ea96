/*
 * Handles a request whose result is text. Failures use ApiGaoObserver's default handling, and a
 * success casts the result to String, which throws ClassCastException for any other type.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.request.ApiGaoObserver;

/**
 * 文本结果观察类
 */
public final class TextResponseObserver extends ApiGaoObserver {

    /**
     *
     * @param act Activity
     */
    public TextResponseObserver(Activity act) {
        super(act, true);
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(Object t) {
        String text = (String) t;
    }
}
