/*
 * Opens a batch picker on each click. It configures PickerOptions with the hosting fragment's
 * activity, title, divider colour and black 20-size text. It fills the picker from the fragment's
 * levelOptionList and shows it, and the chosen option goes to a CallbackDispatcher built around
 * this listener.
 */
package app.drasanix.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalvivan.drasanix.R;

import app.callback.CallbackDispatcher;
import q2.PickerOptions;
import s2.OptionsPickerView;
import app.util.DebouncedClickListener;

/**
 * 批次选择点击监听器
 */
public final class BatchPickClickListener extends DebouncedClickListener {
    public final ScoreSelectionFragment f;

    public BatchPickClickListener(ScoreSelectionFragment f) {
        this.f = f;
    }

    @Override
    public void onSingleClick(View v) {
        FragmentActivity activity = f.getActivity();
        // A new dispatcher is created on every click and set as the picker's select listener, so
        // each picked batch is reported back through this listener.
        CallbackDispatcher callback = new CallbackDispatcher(this, 15);
        PickerOptions config = new PickerOptions();
        config.context = activity;
        config.selectListener = callback;
        config.title = "选择批次";
        config.dividerColor = f.getResources().getColor(R.color.dividerColor);
        config.textColor = Color.BLACK;
        config.textSize = 20;
        OptionsPickerView picker = new OptionsPickerView(config);
        picker.setPicker(f.levelOptionList, null);
        picker.show();
    }


}
