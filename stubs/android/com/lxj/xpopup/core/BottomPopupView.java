// Stand-in for XPopup's BottomPopupView: a view holding getImplLayoutId's layout, shown at the
// bottom of the screen in a Dialog. popupStatus: 1 shown, 2 showing, 3 dismissed, 4 dismissing.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

public abstract class BottomPopupView extends FrameLayout {
    public PopupInfo popupInfo;
    public int popupStatus = 3;
    public Dialog dialog;

    public BottomPopupView(Context context) {
        super(context);
    }

    public abstract int getImplLayoutId();

    /** Runs once, after the layout is inflated into the view. */
    public void onCreate() {
    }

    public View getActivityContentView() {
        return XPopupUtils.context2Activity(this).getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /** Shows the popup: inflates it the first time, then puts it in a bottom Dialog. */
    public static class ShowTask implements Runnable {
        private final BottomPopupView popup;

        public ShowTask(BottomPopupView popup) {
            this.popup = popup;
        }

        @Override
        public void run() {
            Activity activity = XPopupUtils.context2Activity(popup);
            if (popup.getChildCount() == 0) {
                LayoutInflater.from(popup.getContext()).inflate(popup.getImplLayoutId(), popup, true);
                popup.onCreate();
            }
            if (popup.dialog == null) {
                popup.dialog = new Dialog(activity);
                popup.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                popup.dialog.setContentView(popup);
                popup.dialog.setOnDismissListener(d -> popup.popupStatus = 3);
                Window window = popup.dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            popup.dialog.show();
            popup.popupStatus = 1;
        }
    }
}
