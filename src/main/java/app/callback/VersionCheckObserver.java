/*
 * Observer for a version request. On success it casts the result to VersionBean, and on failure it
 * passes code and message to the superclass handling.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.netbean.VersionBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class VersionCheckObserver extends ApiGaoObserver {
   @Override
   @SuppressLint({"NotifyDataSetChanged"})
   public void onSuccess(Object o) {
      // A result of any other type throws ClassCastException here.
      VersionBean bean = (VersionBean)o;
   }

   public VersionCheckObserver(Activity activity) {
      super(activity, true);
   }

   @Override
   public void onFail(int code, String message) {
      // Failure handling is left entirely to the superclass.
      super.onFail(code, message);
   }
}
