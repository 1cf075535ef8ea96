/*
 * Receives a SelectSpecialByScore reply and stores it on the activity as selectData. It then
 * replaces the activity's items with the reply's schoolList and redraws the adapter when one is
 * set. Failures go unchanged to the superclass handling.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.act.XuanKeSelectByScoreActivity;
import com.dalvivan.drasanix.netbean.SelectSpecialByScore;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class SelectSpecialByScoreObserver extends ApiGaoObserver {
   public final XuanKeSelectByScoreActivity activity;

   @Override
   @SuppressLint({"NotifyDataSetChanged"})
   public void onSuccess(Object o) {
      SelectSpecialByScore score = (SelectSpecialByScore)o;
      // selectData is set before the list changes, so it always holds the latest reply.
      this.activity.selectData = score;
      // Clearing first means items holds only this reply's schools instead of adding them to
      // earlier results.
      this.activity.items.clear();
      this.activity.items.addAll(score.schoolList);
      RecyclerView.Adapter adapter = this.activity.adapter;
      // With a null adapter the data still updates and only the redraw is skipped.
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }

   }

   public SelectSpecialByScoreObserver(XuanKeSelectByScoreActivity activity, Activity hostActivity) {
      super(hostActivity, true);
      this.activity = activity;
   }

   @Override
   public void onFail(int code, String message) {
      super.onFail(code, message);
   }
}
