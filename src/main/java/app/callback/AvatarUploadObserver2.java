/*
 * Handles the reply to an avatar file upload. It stores the returned file path on the activity,
 * then asks the server to update the user record with that path as imgData. AvatarRefreshObserver
 * handles the reply. When no network is available, only the local headPath changes.
 */
package app.callback;

import android.app.Activity;

import com.dalvivan.drasanix.act.AcountManagerActivity;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.netbean.FileResp;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.UpdateUserReqBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import app.util.NetworkUtil;

/**
 * 头像上传结果回调
 */
public final class AvatarUploadObserver2 extends ApiGaoObserver {

    public final AcountManagerActivity activity;

    public AvatarUploadObserver2(AcountManagerActivity activity, Activity act) {
        super(act, true);
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object result) {
        FileResp fileResp = (FileResp) result;
        // headPath is set before the network check, so the activity keeps the new path even when
        // no update request is sent.
        activity.headPath = fileResp.filePath;
        if (NetworkUtil.isAvailable()) {
            UpdateUserReqBean updateUserReqBean = new UpdateUserReqBean();
            PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
            // With no logged-in user in GlobleApplication, userId keeps the bean's default value.
            if (userInfo != null) {
                updateUserReqBean.userId = userInfo.userId;
            }
            updateUserReqBean.imgData = activity.headPath;
            // The activity serves both as observer owner and as the context argument.
            NetUserManager.getInstance().updateUserInfo(updateUserReqBean, new AvatarRefreshObserver(activity, activity), activity);
        }
    }
}
