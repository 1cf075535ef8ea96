/*
 * Starts XuanKeSelectByScoreActivity with what XuankeScoreFragment collected: special name, level
 * name, the subject and type sets, rank and batch.
 */
package app.drasanix.fragment;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.XuanKeSelectByScoreActivity;

import app.util.DebouncedClickListener;

public final class SubmitScoreClickListener extends DebouncedClickListener {
    public final XuankeScoreFragment fragment;

    public SubmitScoreClickListener(XuankeScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onSingleClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), XuanKeSelectByScoreActivity.class);
        intent.putExtra("spname", fragment.specialInput.getText().toString());
        intent.putExtra("mLevelName", fragment.levelName);
        // HashSet is Serializable, so both sets go through putExtra's Serializable overload.
        intent.putExtra("first", fragment.selectedSubjects);
        intent.putExtra("seconds", fragment.selectedTypes);
        // Level 1 sends type 3, and any other level sends 4.
        intent.putExtra("type", fragment.level == 1 ? 3 : 4);
        try {
            // A rank that is not a decimal int, such as "12a" or anything above 2147483647, is
            // only logged. The rank extra is then left out.
            intent.putExtra("rank", Integer.parseInt(fragment.rankInput.getText().toString()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        intent.putExtra("pici", fragment.batchView.getText().toString());
        fragment.startActivity(intent);
    }
}
