/*
 * On a successful SelectSpecialByScore reply, the activity keeps the whole reply in selectData and
 * swaps its items for the reply's schoolList. It then refreshes the adapter if there is one.
 * Failures are passed on to the superclass as they are.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.act.XuanKeSelectByScoreActivity;
import com.dalvivan.drasanix.netbean.SelectSpecialByScore;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class SelectSpecialByScoreObserverAlt extends ApiGaoObserver {
   public final XuanKeSelectByScoreActivity activity;

   @Override
   @SuppressLint({"NotifyDataSetChanged"})
   public void onSuccess(Object o) {
      SelectSpecialByScore score = (SelectSpecialByScore)o;
      // The full reply is kept so other fields remain available after the list is replaced.
      this.activity.selectData = score;
      // clear() before addAll() drops the previous schools, so a repeated request does not
      // duplicate rows.
      this.activity.items.clear();
      this.activity.items.addAll(score.schoolList);
      RecyclerView.Adapter adapter = this.activity.adapter;
      // The null check lets a reply that arrives without an adapter still fill items.
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }

   }

   public SelectSpecialByScoreObserverAlt(XuanKeSelectByScoreActivity activity, Activity hostActivity) {
      super(hostActivity, true);
      this.activity = activity;
   }

   @Override
   public void onFail(int code, String message) {
      super.onFail(code, message);
   }
}
