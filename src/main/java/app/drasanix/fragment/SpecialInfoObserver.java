/*
 * Observer for a special-topic request that stores the result on its SpecialDetailFragment. When
 * the result is not null, it posts the result on EventBus and fills the fragment's article, course
 * and four rate text views. Failures go to the base observer only.
 */
package app.drasanix.fragment;

import android.app.Activity;
import android.text.Html;

import com.dalvivan.drasanix.netbean.SpecialInfo;
import com.dalvivan.drasanix.request.ApiGaoObserver;

import org.greenrobot.eventbus.EventBus;

// 专题信息请求观察者（发布专题信息事件，更新UI文本）
public final class SpecialInfoObserver extends ApiGaoObserver {
    public final SpecialDetailFragment fragment;

    public SpecialInfoObserver(SpecialDetailFragment fragment, Activity activity) {
        super(activity, true);
        this.fragment = fragment;
    }

    @Override
    public final void onFail(int errorCode, String errorMsg) {
        super.onFail(errorCode, errorMsg);
    }

    @Override
    public final void onSuccess(Object t) {
        SpecialInfo specialInfo = (SpecialInfo) t;
        // The field is assigned before the null check, so a null result replaces any earlier info
        // that the article click would otherwise pass on.
        fragment.specialInfo = specialInfo;
        if (specialInfo != null) {
            // The SpecialInfo object itself is posted, so any subscriber for that type receives it
            // before the text views are filled.
            EventBus.getDefault().post(specialInfo);
            // The detail field holds HTML, which is rendered into styled text instead of shown as
            // raw markup.
            fragment.articleText.setText(Html.fromHtml(specialInfo.detail));
            fragment.lessonText.setText(specialInfo.course);
            fragment.percentIcon1.setText(specialInfo.artsRate);
            fragment.percentIcon2.setText(specialInfo.boyRate);
            fragment.percentIcon3.setText(specialInfo.scienceRate);
            fragment.percentIcon4.setText(specialInfo.girlRate);
        }
    }
}
