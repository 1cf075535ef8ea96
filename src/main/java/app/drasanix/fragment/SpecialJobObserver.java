/*
 * Network callback for SpecialJobFragment: on success it reads a SpecialJob, shows sourceDec in
 * owner.descText and fills two lists, tradeList into items for adapter and areaList into items2
 * for adapter2. Failures go only to ApiGaoObserver's handling.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.netbean.SpecialJob;
import com.dalvivan.drasanix.request.ApiGaoObserver;

import org.jetbrains.annotations.NotNull;

public final class SpecialJobObserver extends ApiGaoObserver {
        public final SpecialJobFragment owner;

        public SpecialJobObserver(SpecialJobFragment owner, Activity activity) {
            super(activity, true);
            this.owner = owner;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public final void onSuccess(@NotNull Object data) {
            SpecialJob bean = (SpecialJob) data;
            // descText is used without a null check, so the owner's view must exist when a success
            // arrives.
            owner.descText.setText(bean.sourceDec);

            owner.items.clear();
            owner.items.addAll(bean.tradeList);
            if (owner.adapter != null) {
                owner.adapter.notifyDataSetChanged();
            }

            // The second list is handled on its own: cleared, refilled from areaList and notified
            // only if adapter2 exists.
            owner.items2.clear();
            owner.items2.addAll(bean.areaList);
            if (owner.adapter2 != null) {
                owner.adapter2.notifyDataSetChanged();
            }
        }

        @Override
        public final void onFail(int errorCode, String desc) {
            super.onFail(errorCode, desc);
        }
    }
