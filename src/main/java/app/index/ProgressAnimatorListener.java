/*
 * Copies each value produced by a ValueAnimator into a CircularProgressView's progress field and
 * asks the view to redraw.
 */
package app.index;

import android.animation.ValueAnimator;

import com.dalvivan.drasanix.wiget.CircularProgressView;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressView progressView;

    public ProgressAnimatorListener(CircularProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs the animator to produce Integer values, for example one built with
        // ValueAnimator.ofInt; a float animator would throw ClassCastException here.
        progressView.progress = (Integer) animation.getAnimatedValue();
        progressView.invalidate(); // 重绘进度条
    }
}
