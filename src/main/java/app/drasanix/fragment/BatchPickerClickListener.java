/*
 * Opens a batch picker when the level row of XuankeScoreFragment is tapped. The options carry the
 * fragment's activity, a ClickDispatcher built from this listener and 14 as the select listener,
 * and the divider, text and title styling. The picker then lists the fragment's batchList.
 */
package app.drasanix.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalvivan.drasanix.R;

import app.callback.ClickDispatcher;
import app.util.DebouncedClickListener;

public final class BatchPickerClickListener extends DebouncedClickListener {
    public final XuankeScoreFragment fragment;

    public BatchPickerClickListener(XuankeScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onSingleClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        ClickDispatcher dispatcher = new ClickDispatcher(this, 14);
        q2.PickerOptions options = new q2.PickerOptions();
        options.context = activity;
        options.selectListener = dispatcher;
        // XuankeScoreFragment.isInputValid treats a batch label equal to this same title text as
        // no batch chosen.
        options.title = "选择批次";
        options.dividerColor = fragment.getResources().getColor(R.color.dividerColor);
        options.textColor = Color.BLACK;
        options.textSize = 20;
        s2.OptionsPickerView picker = new s2.OptionsPickerView<>(options);
        picker.setPicker(fragment.batchList, null);
        picker.show();
    }
}
