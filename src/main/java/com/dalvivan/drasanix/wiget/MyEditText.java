/*
 * Detects a paste chosen from the text context menu, logs the clipboard text and calls the paste
 * callback, then lets the normal paste run.
 */
package com.dalvivan.drasanix.wiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.ClipboardUtil;

import log.LogUtil;

/**
 * 重写 EditText，监听粘贴操作
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnPasteListener pasteCallback;

    public void setPasteCallBack(OnPasteListener pasteCallBack) {
        this.pasteCallback = pasteCallBack;
    }

    public interface OnPasteListener {
        void onPaste();
    }

    @Override
    public final boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            LogUtil.log("wode", "onTextContextMenuItem copy content" + ClipboardUtil.getClipboardText());
            OnPasteListener pasteCallback = this.pasteCallback;
            if (pasteCallback != null) {
                ClipboardUtil.getClipboardText();
                pasteCallback.onPaste();
            }
        }
        // The callback fires before super inserts the pasted text.
        return super.onTextContextMenuItem(id);
    }
}
