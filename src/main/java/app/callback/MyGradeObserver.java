/*
 * After a successful grade update, posts a sticky RefreshUserInfo event built from the activity's
 * updateRequest and closes the screen.
 */
package app.callback;

import android.app.Activity;

import com.dalvivan.drasanix.act.MyGradeActivity;
import com.dalvivan.drasanix.netbean.RefreshUserInfo;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class MyGradeObserver extends ApiGaoObserver {
    public final MyGradeActivity activity;

    @Override
    public void onSuccess(Object o) {
        // Because the event is sticky, EventBus keeps it for subscribers that register after this
        // activity has finished.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new RefreshUserInfo(activity.updateRequest));
        activity.finish();
    }

    public MyGradeObserver(MyGradeActivity activity, Activity context) {
        super(context, true);
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String message) {
        super.onFail(code, message);
    }
}
