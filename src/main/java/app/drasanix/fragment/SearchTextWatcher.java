/*
 * Keeps a ScoreSelectionFragment's confirm button in step with its form: after every text edit,
 * the button is enabled exactly when isFormValid returns true.
 */
package app.drasanix.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文本内容改变时刷新确认按钮状态
 */
public final class SearchTextWatcher implements TextWatcher {
    public final ScoreSelectionFragment host;

    public SearchTextWatcher(ScoreSelectionFragment host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        host.confirmButton.setEnabled(host.isFormValid());
    }
}
