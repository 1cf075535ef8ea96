/*
 * Network callback for SchoolPlanFragment's plan list: a successful reply, read as a
 * ShcoolDetailGetStudentBean, replaces owner.rows with its planList and refreshes owner.adapter
 * when one is set; failures go only to ApiGaoObserver's own handling.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.netbean.ShcoolDetailGetStudentBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

import org.jetbrains.annotations.NotNull;

public final class SchoolPlanObserver extends ApiGaoObserver {
        public final SchoolPlanFragment owner;

        public SchoolPlanObserver(SchoolPlanFragment owner, Activity activity) {
            super(activity, true);
            this.owner = owner;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public final void onSuccess(@NotNull Object data) {
            ShcoolDetailGetStudentBean bean = (ShcoolDetailGetStudentBean) data;
            // clear before addAll, so each reply replaces the rows instead of appending to them.
            owner.rows.clear();
            owner.rows.addAll(bean.planList);
            if (owner.adapter != null) {
                owner.adapter.notifyDataSetChanged();
            }
        }

        @Override
        public final void onFail(int errorCode, String desc) {
            super.onFail(errorCode, desc);
        }
    }
