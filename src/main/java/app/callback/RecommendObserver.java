/*
 * Fills OnekeyRecommendActivity from a recommendation response and stores the response as
 * recommendResult. Five seek bars show per-category counts against schoolNum. Three text views
 * show formatted counts split at the first 所 into spans of different sizes. The progress view then
 * animates to the share of safe plus sprint schools.
 */
package app.callback;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.animation.OvershootInterpolator;

import app.index.ProgressAnimatorListener;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.OnekeyRecommendActivity;
import com.dalvivan.drasanix.netbean.OnekeyRecommendRepBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class RecommendObserver extends ApiGaoObserver {

    public final OnekeyRecommendActivity activity;

    public RecommendObserver(OnekeyRecommendActivity activity, Activity context) {
        super(context, true);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        OnekeyRecommendRepBean resp = (OnekeyRecommendRepBean) t;
        this.activity.recommendResult = resp;

        // When schoolNum is 0, the third argument becomes 0 while the fourth still gets the raw
        // count. For example, schoolNum 0 and num985 5 pass (0, "985", 0, 5).
        this.activity.seekBarFirst.updateProgress(resp.schoolNum, "985", resp.schoolNum == 0 ? 0 : resp.num985, resp.num985);
        this.activity.seekBarSecond.updateProgress(resp.schoolNum, "211", resp.schoolNum == 0 ? 0 : resp.num211, resp.num211);
        this.activity.seekBarThird.updateProgress(resp.schoolNum, "双一流", resp.schoolNum == 0 ? 0 : resp.numSyl, resp.numSyl);
        this.activity.seekBarSixth.updateProgress(resp.schoolNum, "公办", resp.schoolNum == 0 ? 0 : resp.numGB, resp.numGB);
        this.activity.seekBarSeventh.updateProgress(resp.schoolNum, "民办", resp.schoolNum == 0 ? 0 : resp.numMB, resp.numMB);
        String year = this.activity.getString(R.string.index_school, resp.schoolNum);
        // The formatted strings must contain 所: indexOf would return -1, and setSpan rejects an
        // end before the start.
        int pos = year.indexOf("所");
        SpannableString spannableString = new SpannableString(year);
        ForegroundColorSpan styleSpan = new ForegroundColorSpan(Color.WHITE);
        // Text before 所 is white and 29sp; from 所 to the end it is color_cae4ff and 12sp.
        spannableString.setSpan(styleSpan, 0, pos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan yearSpan = new ForegroundColorSpan(this.activity
                .getResources()
                .getColor(R.color.color_cae4ff));
        spannableString.setSpan(yearSpan, pos, year.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int) this.activity
                .getResources()
                .getDimension(R.dimen.normal_29sp)),
                0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int) this.activity
                .getResources()
                .getDimension(R.dimen.normal_12sp)),
                pos, year.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.activity.schoolText.setText(spannableString);

        // year and pos are reused for the safe count: 18sp before 所, 15sp from it on, and no color
        // spans.
        year = this.activity.getString(R.string.onekey_recommend_wen, resp.safeNum);
        pos = year.indexOf("所");
        spannableString = new SpannableString(year);
        spannableString.setSpan(new AbsoluteSizeSpan((int) this.activity
                        .getResources()
                        .getDimension(R.dimen.normal_18sp)),
                0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int) this.activity
                        .getResources()
                        .getDimension(R.dimen.normal_15sp)),
                pos, year.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.activity.wenText.setText(spannableString);

        // The sprint count uses the same split and sizes as the safe count.
        year = this.activity.getString(R.string.onekey_recommend_chong, resp.sprintNum);
        pos = year.indexOf("所");
        spannableString = new SpannableString(year);
        spannableString.setSpan(new AbsoluteSizeSpan((int) this.activity
                        .getResources()
                        .getDimension(R.dimen.normal_18sp)),
                0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int) this.activity
                        .getResources()
                        .getDimension(R.dimen.normal_18sp)),
                0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int) this.activity
                        .getResources()
                        .getDimension(R.dimen.normal_15sp)),
                pos, year.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.activity.chongText.setText(spannableString);

        try {
            // Integer percentage, truncated. For example, safeNum 12 and sprintNum 8 of schoolNum
            // 50 give 100*20/50 = 40, and 7 of 30 gives 700/30 = 23. schoolNum 0 gives 0, so there
            // is no division by zero.
            int baoLu = resp.schoolNum == 0 ? 0 : 100 * (resp.safeNum + resp.sprintNum) / resp.schoolNum;
            // The animation starts from the view's current progress, so a repeated response
            // animates from the last value rather than from zero.
            ValueAnimator animator = ValueAnimator.ofInt(this.activity.progressView.progress, baoLu);
            animator.addUpdateListener(new ProgressAnimatorListener(this.activity.progressView));
            // The overshoot interpolator runs briefly past the target before settling, over 1000
            // ms.
            animator.setInterpolator(new OvershootInterpolator());
            animator.setDuration(1000);
            animator.start();
        } catch (Exception e) {
            // Errors while building or starting the animation are printed and swallowed; the text
            // already set stays as it is.
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(int code, String errorMessage) {
        super.onFail(code, errorMessage);
    }
}
