/*
 * Handles a SelectSpecialByScore reply by saving it on the activity as selectData and replacing
 * the activity's items with schoolList. The adapter, if set, is then told all data changed. The
 * failure path calls the superclass handling unchanged.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.act.XuanKeSelectByScoreActivity;
import com.dalvivan.drasanix.netbean.SelectSpecialByScore;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class SelectSpecialSchoolsObserver extends ApiGaoObserver {
   public final XuanKeSelectByScoreActivity activity;

   @Override
   @SuppressLint({"NotifyDataSetChanged"})
   public void onSuccess(Object o) {
      SelectSpecialByScore score = (SelectSpecialByScore)o;
      // The reply is stored whole, apart from the list of schools copied below.
      this.activity.selectData = score;
      // Clearing first means the result replaces the old rows rather than being added to them.
      this.activity.items.clear();
      this.activity.items.addAll(score.schoolList);
      RecyclerView.Adapter adapter = this.activity.adapter;
      // notifyDataSetChanged redraws every row, and is skipped when the activity has no adapter.
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }

   }

   public SelectSpecialSchoolsObserver(XuanKeSelectByScoreActivity activity, Activity hostActivity) {
      super(hostActivity, true);
      this.activity = activity;
   }

   @Override
   public void onFail(int code, String message) {
      super.onFail(code, message);
   }
}
