/*
 * Calls IndexFragment's static refreshSchoolList with the held fragment on each click, without
 * login or profile checks.
 */
package app.index;

import android.view.View;

import app.util.DebouncedClickListener;

public final class TriggerClickListener extends DebouncedClickListener {
    public final IndexFragment host;

    public TriggerClickListener(IndexFragment host) {
        this.host = host;
    }

    @Override
    public final void onSingleClick(View v) {
        IndexFragment.refreshSchoolList(host);
    }
}
