/*
 * Click handler for a SchoolPlanFragment: each single click calls
 * SchoolPlanFragment.loadTermConfig with the host and a ClickDispatcher built from this listener,
 * the clicked view and 5.
 */
package app.drasanix.fragment;

import android.view.View;

import app.dialog.ClickDispatcher;
import app.util.DebouncedClickListener;

public final class ActionClickListenerFive extends DebouncedClickListener {
        public final SchoolPlanFragment host;
        public ActionClickListenerFive(SchoolPlanFragment host) { this.host = host; }
        @Override public final void onSingleClick(View view) {
            SchoolPlanFragment.loadTermConfig(host, new ClickDispatcher(this, view, 5));
        }
    }
