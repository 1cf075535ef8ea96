/*
 * A compound view that inflates a label, a progress bar and a number label into itself.
 * updateProgress fills all three in one call, setting the bar's maximum before its progress.
 */
package com.dalvivan.drasanix.wiget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvivan.drasanix.R;

public class MySeekBar extends LinearLayout {
    public ProgressBar progressBar;
    public TextView progressNameView;
    public TextView progressNumView;

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.include_seekbar_common_layout, this, true);
        progressNameView = findViewById(R.id.common_progress_name);
        progressBar = findViewById(R.id.common_seek_bar);
        progressNumView = findViewById(R.id.common_progress_num);
    }


    public final void updateProgress(int sum, String textViewName, int progressNum, int progressNumText) {
        progressBar.setMax(sum);
        progressNameView.setText(textViewName);
        // On API 24 and above the progress change is animated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progressNum, true);
        } else {
            progressBar.setProgress(progressNum);
        }
        // The number shown is separate from the bar's progress. Concatenating with "" turns it
        // into text, so setText does not treat the int as a resource id.
        progressNumView.setText(progressNumText + "");
    }
}
