/*
 * Click listener whose onSingleClick does nothing; CollectedSpecialFragment sets it on retryView.
 */
package app.drasanix.fragment;

import android.view.View;

import app.util.DebouncedClickListener;

public final class NoOpClickListener2 extends DebouncedClickListener { @Override public final void onSingleClick(View view) {} }
