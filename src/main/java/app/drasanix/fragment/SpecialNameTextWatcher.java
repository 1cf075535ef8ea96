/*
 * Re-evaluates XuankeScoreFragment's confirm button after each edit of the special-name field.
 * That field counts in isInputValid only when level is not 1.
 */
package app.drasanix.fragment;

import android.text.Editable;
import android.text.TextWatcher;

public final class SpecialNameTextWatcher implements TextWatcher {
    public final XuankeScoreFragment fragment;

    public SpecialNameTextWatcher(XuankeScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public final void afterTextChanged(Editable s) {
        fragment.confirmButton.setEnabled(fragment.isInputValid());
    }
}
