/*
 * Opens XuanKeSelectByScoreActivity from a ScoreSelectionFragment. It passes the typed special
 * name, the level name, the selected subjects and batches, a type flag, the score and the batch
 * text as intent extras.
 */
package app.drasanix.fragment;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.XuanKeSelectByScoreActivity;

import app.util.DebouncedClickListener;

/**
 * 等级与分数填写完毕点击事件监听
 */
public final class ScoreSelectClickListener extends DebouncedClickListener {
    public final ScoreSelectionFragment fragment;

    public ScoreSelectClickListener(ScoreSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), XuanKeSelectByScoreActivity.class);
        intent.putExtra("spname", fragment.specialInput.getText().toString());
        intent.putExtra("mLevelName", fragment.levelName);
        intent.putExtra("first", fragment.selectedSubjects);
        intent.putExtra("seconds", fragment.selectedBatches);
        // mode 1 is passed as 1, and every other value is passed as 2.
        intent.putExtra("type", fragment.mode == 1 ? 1 : 2);
        // The score extra is added only when the text parses as an int: "612" sends 612, while an
        // empty or non-numeric field is logged and the intent starts without any score.
        try {
            intent.putExtra("score", Integer.parseInt(fragment.firstScoreInput.getText().toString()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        intent.putExtra("pici", fragment.batchView.getText().toString());
        fragment.startActivity(intent);
    }


}
