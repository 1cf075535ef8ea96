/*
 * Re-checks whether XuankeScoreFragment's confirm button may be enabled after each edit of the
 * rank field, by calling isInputValid. The before and on-change hooks do nothing.
 */
package app.drasanix.fragment;

import android.text.Editable;
import android.text.TextWatcher;

public final class FirstRankTextWatcher implements TextWatcher {
    public final XuankeScoreFragment fragment;

    public FirstRankTextWatcher(XuankeScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public final void afterTextChanged(Editable s) {
        fragment.confirmButton.setEnabled(fragment.isInputValid());
    }
}
