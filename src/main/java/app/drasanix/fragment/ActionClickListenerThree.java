/*
 * Click handler for a SchoolPlanFragment: each single click passes the host and a ClickDispatcher
 * built from this listener, the clicked view and 3 to SchoolPlanFragment.loadTermConfig.
 */
package app.drasanix.fragment;

import android.view.View;

import app.dialog.ClickDispatcher;
import app.util.DebouncedClickListener;

public final class ActionClickListenerThree extends DebouncedClickListener {
        public final SchoolPlanFragment host;
        public ActionClickListenerThree(SchoolPlanFragment host) { this.host = host; }
        @Override public final void onSingleClick(View view) {
            SchoolPlanFragment.loadTermConfig(host, new ClickDispatcher(this, view, 3));
        }
    }
