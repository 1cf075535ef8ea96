/*
 * Debounced click listener that does nothing on a click.
 */
package app.drasanix.fragment;

import android.view.View;

import app.util.DebouncedClickListener;

public final class NoOpClickListener3 extends DebouncedClickListener {
    @Override public final void onSingleClick(View v) {}
}
