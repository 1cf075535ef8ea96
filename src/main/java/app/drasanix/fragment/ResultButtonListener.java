/*
 * Debounced handler for SubjectSelectFragment's confirm button that opens the result activity. It
 * passes the chosen subjects and the summary text as extras.
 */
package app.drasanix.fragment;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.NewDrasanixSelectByCustomSpecialResultActivity;

import app.util.DebouncedClickListener;

/**
 * 点击确认
 */
public class ResultButtonListener extends DebouncedClickListener {

	public final SubjectSelectFragment owner;

	public ResultButtonListener(SubjectSelectFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSingleClick(View view) {
		Intent detailIntent = new Intent(owner.getActivity(), NewDrasanixSelectByCustomSpecialResultActivity.class);
		// The HashSet fields go through putExtra's Serializable overload. The keys "first",
		// "seconds" and "result" carry the single pick, the paired picks and the summary string.
		detailIntent.putExtra("first", owner.singleSubjects);
		detailIntent.putExtra("seconds", owner.pairedSubjects);
		detailIntent.putExtra("result", owner.selectedText);
		// Started from the fragment rather than the activity, so the fragment's host handles the
		// launch.
		owner.startActivity(detailIntent);
	}
}
