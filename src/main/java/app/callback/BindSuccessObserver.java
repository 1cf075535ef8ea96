/*
 * After a successful request, opens PersonalCenterUpdateActivity with the province code, school
 * and graduate year from the bound activity's finishReqBean. It then posts a sticky
 * RefreshUserInfo event and finishes the bound activity. Failures go unchanged to the superclass
 * handling. The constructor takes two activities: the first supplies data and lifecycle, and the
 * second goes to the superclass.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.dalvivan.drasanix.act.EditBindPersonalFirstActivity;
import com.dalvivan.drasanix.act.PersonalCenterUpdateActivity;
import com.dalvivan.drasanix.netbean.RefreshUserInfo;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class BindSuccessObserver extends ApiGaoObserver {
   public final EditBindPersonalFirstActivity activity;

   @Override
   public void onSuccess(Object o) {
      // The result is only cast, never read, but a non-String result throws ClassCastException
      // here before any navigation happens.
      String result = (String)o;
      Intent intent = new Intent(this.activity, PersonalCenterUpdateActivity.class);
      intent.putExtra("isFromFirst", true);
      intent.putExtra("provinceCode", this.activity.finishReqBean.provinceCode);
      intent.putExtra("school", this.activity.finishReqBean.school);
      // The extra key is "year" while the source field is graduateYear, so the receiving screen
      // must read "year".
      intent.putExtra("year", this.activity.finishReqBean.graduateYear);
      this.activity.startActivity(intent);
      // Because the event is sticky, a subscriber that registers after this post still receives
      // the latest RefreshUserInfo.
      org.greenrobot.eventbus.EventBus.getDefault().postSticky(new RefreshUserInfo());
      // finish() runs after startActivity, so the form closes once the next screen has been
      // requested.
      this.activity.finish();
   }

   public BindSuccessObserver(EditBindPersonalFirstActivity activity, Activity hostActivity) {
      super(hostActivity, true);
      this.activity = activity;
   }

   @Override
   public void onFail(int code, String message) {
      super.onFail(code, message);
   }
}
