/*
 * Text watcher that re-evaluates the owning fragment's confirm button after every edit. The button
 * is enabled exactly when isFormValid returns true. The before and during callbacks are left
 * empty.
 */
package app.drasanix.fragment;

import android.text.Editable;
import android.text.TextWatcher;

// 确认按钮启用状态观察者（输入框内容变化后刷新确认按钮的启用状态）
public final class ScoreInputWatcher implements TextWatcher {
    public final ScoreSelectionFragment fragment;

    public ScoreInputWatcher(ScoreSelectionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        fragment.confirmButton.setEnabled(fragment.isFormValid());
    }
}
