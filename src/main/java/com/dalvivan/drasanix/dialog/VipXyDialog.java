/*
 * A bottom-sheet popup built on XPopup's BottomPopupView. The library inflates the layout that
 * getImplLayoutId names, then calls onCreate, which looks up two views in that layout and attaches
 * click handlers built around this dialog.
 */
package com.dalvivan.drasanix.dialog;

import android.content.Context;
import android.view.View;

import app.callback.ClickHandler2;

import com.dalvivan.drasanix.R;
import com.lxj.xpopup.core.BottomPopupView;

import app.dialog.AgreementClickListener;

public class VipXyDialog extends BottomPopupView {

    public View nextView;
    public OnDialogClickListener dialogClickListener;
    public Context context;
    public static final int DEFAULT_VALUE = 0;

    public interface OnDialogClickListener {

    }

    public VipXyDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final void onCreate() {
        // findViewById only finds these views after the library has inflated dialog_vip_xy, which
        // is why the lookups sit in onCreate and not in the constructor.
        nextView = findViewById(R.id.view_next);
        findViewById(R.id.view_xy).setOnClickListener(new AgreementClickListener(this));
        // the second argument selects the click action handled for this dialog
        nextView.setOnClickListener(new ClickHandler2(this, 4));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_vip_xy;
    }

    public void setOnDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }
}
