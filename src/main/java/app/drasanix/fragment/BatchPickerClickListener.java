package app.drasanix.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalvivan.drasanix.R;

import app.callback.ClickDispatcher;
import app.util.DebouncedClickListener;

/**
 * Opens a picker over fragment.batchList. That list is swapped for the four fixed batchOptions in
 * onCreateView, so after the view exists the picker always offers those four.
 */
public final class BatchPickerClickListener extends DebouncedClickListener {
    public final XuankeScoreFragment fragment;

    public BatchPickerClickListener(XuankeScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onSingleClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        ClickDispatcher dispatcher = new ClickDispatcher(this, 14);
        q2.a_2 options = new q2.a_2();
        options.e = activity;
        options.a = dispatcher;
        options.f = "选择批次";
        options.i = fragment.getResources().getColor(R.color.dividerColor);
        options.h = -16777216;
        options.g = 20;
        s2.c picker = new s2.c<>(options);
        picker.e(fragment.batchList, null);
        picker.d();
    }
}
