/*
 * Click handler for a SchoolPlanFragment: on each single click it hands the host and a
 * ClickDispatcher made from this listener, the view and 4 to SchoolPlanFragment.loadTermConfig.
 */
package app.drasanix.fragment;

import android.view.View;

import app.dialog.ClickDispatcher;
import app.util.DebouncedClickListener;

public final class ActionClickListenerFour extends DebouncedClickListener {
        public final SchoolPlanFragment host;
        public ActionClickListenerFour(SchoolPlanFragment host) { this.host = host; }
        @Override public final void onSingleClick(View view) {
            SchoolPlanFragment.loadTermConfig(host, new ClickDispatcher(this, view, 4));
        }
    }
