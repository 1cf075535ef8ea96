/*
 * After a user-info update succeeds, reloads the avatar from activity.headPath into
 * activity.headImage with a circular crop, and shows R.drawable.mine_logo if loading fails. It
 * then posts a sticky RefreshUserInfo event. The result is cast to IsVipResp. Failures go straight
 * to the ApiGaoObserver handling. AvatarUploadObserver2 creates this observer as the reply handler
 * for the update request it sends.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.AcountManagerActivity;
import com.dalvivan.drasanix.netbean.IsVipResp;
import com.dalvivan.drasanix.netbean.RefreshUserInfo;
import com.dalvivan.drasanix.request.ApiGaoObserver;

/**
 * 用户信息刷新回调
 */
public final class AvatarRefreshObserver extends ApiGaoObserver {

    /**
     * Activity whose headPath and headImage the success handler reads.
     */
    public final AcountManagerActivity activity;

    /**
     * The Activity argument and the flag true go to ApiGaoObserver. The AcountManagerActivity is
     * kept separately for field access.
     */
    public AvatarRefreshObserver(AcountManagerActivity activity, Activity act) {
        super(act, true);
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(Object result) {
        IsVipResp vipResp = (IsVipResp) result;
        // headPath already holds the uploaded file path, because AvatarUploadObserver2 sets it
        // before sending the update.
        Glide.with(activity)
                .asBitmap()
                .load(activity.headPath)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.drawable.mine_logo)
                .into(activity.headImage);
        // A RefreshUserInfo object is posted sticky to EventBus after the image request starts.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new RefreshUserInfo());
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
