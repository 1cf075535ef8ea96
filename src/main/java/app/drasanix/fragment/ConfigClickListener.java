/*
 * Debounced click handler that asks its SchoolProvinceScoreFragment to load config, passing a
 * ClickDispatcher built from itself, the clicked view and the code 6.
 */
package app.drasanix.fragment;

import android.view.View;

import app.dialog.ClickDispatcher;
import app.util.DebouncedClickListener;

public final class ConfigClickListener extends DebouncedClickListener {
    public final SchoolProvinceScoreFragment owner;

    public ConfigClickListener(SchoolProvinceScoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSingleClick(View v) {
        owner.loadConfig(new ClickDispatcher(this, v, 6));
    }
}
