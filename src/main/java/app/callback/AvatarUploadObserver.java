/*
 * Handles a successful file upload for the user-info screen. It stores the returned file path on
 * the activity as picUrl and loads it into headImage as a circle-cropped bitmap, with mine_logo as
 * the fallback image. When the network is connected, it also sends that path as the new avatar in
 * a user update, whose result goes to a VipRefreshObserver.
 */
package app.callback;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.UserInfoActivity;
import com.dalvivan.drasanix.netbean.FileResp;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.UpdateUserReqBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import app.util.NetworkUtil;

public final class AvatarUploadObserver extends ApiGaoObserver {
    /**
     * the host
     */
    public final UserInfoActivity activity;

    public AvatarUploadObserver(UserInfoActivity activity, Activity mContext) {
        super(mContext, true);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        // The response is assumed to be a FileResp.
        FileResp resps = (FileResp) t;
        //加载头像
        this.activity.picUrl = resps.filePath;
        // picUrl is set before this, and the update request below reads it from the activity.
        Glide.with(this.activity)
                .asBitmap()
                .load(resps.filePath)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.drawable.mine_logo)
                .into(this.activity.headImage);
        //更新用户头像
        if (NetworkUtil.isConnected()) {
            UpdateUserReqBean bean = new UpdateUserReqBean();
            PhoneLoginRePBean loginBean = GlobleApplication.instance.userInfo;
            // With no logged-in user info, userId stays unset, but the update is still sent.
            if (loginBean != null) {
                bean.userId = loginBean.userId;
            }
            bean.imgData = this.activity.picUrl;
            // The activity is passed both to the refresh observer and as the final argument of the
            // update call.
            NetUserManager.getInstance().updateUserInfo(bean, new VipRefreshObserver(this.activity), this.activity);
        }
    }
}
