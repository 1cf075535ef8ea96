/*
 * Shows the user's profile from a MineInfoRepBean passed in the intent and lets the user replace
 * the avatar. Tapping the avatar row either requests camera and storage access and hands the
 * outcome to PhotoPickCallback, or first shows a dialog explaining both permissions. Picked images
 * come back to onActivityResult under request code 100. Each one is downsampled and re-encoded by
 * compressImage, saved as userhead.jpg and uploaded with the current user id. A RefreshUserInfo
 * event reloads the profile through UserInfoObserver, and a LoginFinishEvent closes the screen;
 * both arrive only between initView's registration and onDestroy.
 */
package com.dalvivan.drasanix.act;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.callback.AvatarUploadObserver;
import app.callback.CommonClickListener;
import app.callback.PhotoPickCallback;
import app.callback.UserInfoObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.RefreshUserInfo;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import app.dialog.MainDialog;

import app.event.LoginFinishEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.permission.PermissionRequester;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import files.BitmapSaver;

import log.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人档案
 */
public class UserInfoActivity extends BaseActivity {

    public ImageView headImage;
    public TextView nickText;
    public TextView phoneText;
    public TextView locationText;
    public TextView schoolText;
    public TextView phoneBindText;
    public TextView gradeYearText;
    public TextView gradeText;

    /**
     * Profile shown by initData. When the intent extra is missing it is null, and no field is
     * filled.
     */
    public MineInfoRepBean mineInfo;
    /**
     * Forwarded as the picUrl extra to the edit screen; this class only reads it.
     */
    public String picUrl;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView(View root) {
        setupSimpleToolbar("我的档案");

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
        this.mineInfo = (MineInfoRepBean) getIntent().getSerializableExtra("mineInfoRepBean");
        headImage = (ImageView) root.findViewById(R.id.user_info_head);
        nickText = (TextView) root.findViewById(R.id.user_info_nick);
        phoneText = (TextView) root.findViewById(R.id.user_info_phone);
        locationText = (TextView) root.findViewById(R.id.user_info_location);
        schoolText = (TextView) root.findViewById(R.id.user_info_school);
        gradeYearText = (TextView) root.findViewById(R.id.user_info_nianji);
        phoneBindText = (TextView) root.findViewById(R.id.user_info_phone_bind);
        gradeText = (TextView) root.findViewById(R.id.user_info_grade);

        root.findViewById(R.id.user_info_update).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, PersonalCenterUpdateActivity.class);
                intent.putExtra("picUrl", picUrl);
                startActivity(intent);
            }
        });

        // Inside this listener, this refers to the AvatarClickListener, and that is what
        // PhotoPickCallback receives in both branches.
        root.findViewById(R.id.rl_change_logo).setOnClickListener(new AvatarClickListener(this) {

            @Override
            public void onSingleClick(View v) {
                // Both permissions must already be granted for the direct request branch. If
                // either is missing, the explanation dialog is shown instead.
                if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    PermissionRequester requester = new PermissionRequester(UserInfoActivity.this);
                    requester.fragment.logging = true;
                    requester.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new PhotoPickCallback(this));
                } else {
                    // Explain the permissions before asking for them
                    MainDialog.Builder builder = new MainDialog.Builder(UserInfoActivity.this);
                    // The reject button gets the shared NOTIFICATION_CLICK listener. The confirm
                    // button gets a PhotoPickCallback, the same kind the direct branch subscribes.
                    CommonClickListener rejectListener = CommonClickListener.NOTIFICATION_CLICK;
                    builder.leftText = "拒绝";
                    builder.leftListener = rejectListener;
                    PhotoPickCallback applyListener = new PhotoPickCallback(this);
                    builder.confirmText = "去申请";
                    builder.confirmListener = applyListener;
                    builder.titleText = "为了保证您能正常使用，需要向您申请以下权限";
                    builder.content = "相机权限:获取相机权限，用于拍照，更改用户头像。手机储存空间权限：读取手机储存空间内数据的功能，允许App读取存储中的图片，上传头像。";
                    MainDialog mainDialog = builder.build();
                    mainDialog.show();
                }
            }
        });

    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void initData() {
        if (mineInfo != null) {
            Glide.with(this)
                    .load(mineInfo.avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(R.drawable.mine_logo)
                    .into(headImage);
            nickText.setText(mineInfo.nickName);
            phoneText.setText(mineInfo.telphone);
            // Only 0 reads as unbound; any other value, not just 1, shows as bound.
            phoneBindText.setText(mineInfo.isBindingTelphone == 0 ? "未绑定" : "已绑定");
            schoolText.setText(mineInfo.school);
            gradeYearText.setText(mineInfo.grade);

            // An empty or null province code ends the method here, so the location and grade lines
            // keep their layout text.
            if (TextUtils.isEmpty(mineInfo.provinceCode)) {
                return;
            }
            try {
                locationText.setText(mineInfo.provinceName + "·" + mineInfo.cityName + "·" + mineInfo.districtName);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The grade line reads subjects/score分/ranking名. For example, a score of 600 and a
                // ranking of 1200 give ".../600分/1200名".
                gradeText.setText(mineInfo.firstSubjects + "/" + mineInfo.score + "分/" + mineInfo.ranking + "名");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 100 is handled; the selection arrives as a Uri list
        // under extra_result_selection.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            //获取选择的图片的地址
            ArrayList<Uri> list = new ArrayList<>();
            list.addAll(data.getParcelableArrayListExtra("extra_result_selection"));

            //处理返回的图片地址
            for (Object aList : list) {

                // Each Uri is handled in its own try. A failed read, save or upload is logged, and
                // the loop moves on to the next image.
                try {
                    Uri uriTemp = (Uri) aList;
                    Bitmap compressBitmap = compressImage(this, uriTemp);
                    // Every image is saved under the same file name, userhead.jpg, and the
                    // returned path is what gets uploaded.
                    String path = BitmapSaver.save(compressBitmap, this, "userhead.jpg");

                    //上传图片文件
                    if (!NetworkUtil.isConnected()) {
                        // When offline, the compressed image is still saved but not uploaded.
                        continue;
                    }
                    CommonReqBean commonReqBean = new CommonReqBean();
                    PhoneLoginRePBean loginRePBean = GlobleApplication.instance.userInfo;
                    if (loginRePBean != null) {
                        commonReqBean.userId = loginRePBean.userId;
                    }

                    // Sends the saved file path with the user id; AvatarUploadObserver receives
                    // the response.
                    NetUserManager.getInstance().uploadFile(commonReqBean, path, new AvatarUploadObserver(UserInfoActivity.this, this), this);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 根据图片地址和图片的最大的宽高进行图片的压缩
     */
    public final Bitmap compressImage(Activity activity, Uri fileUri) throws FileNotFoundException, IOException {
        InputStream inputStream = activity.getContentResolver().openInputStream(fileUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image bounds into outWidth and outHeight and allocates no
        // pixels. That is why the stream is closed and reopened for the real decode.
        options.inJustDecodeBounds = true;

        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        float maxW = 480;
        float maxH = 800;
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        // 1. 像素压缩
        if (originalWidth != -1 && originalHeight != -1) {
            int widthRatio = 1;
            int heightRatio = 1;
            // Only the longer side is checked against its own limit: landscape width against 480,
            // portrait height against 800. Square images count as landscape. For example,
            // 4000x3000 gives 4000/480 = 8.33, so the sample size is 8 and the result is 500x375.
            if (originalWidth >= originalHeight && originalWidth > maxW) {
                widthRatio = (int) (originalWidth / maxW);
            } else if (originalWidth < originalHeight && originalHeight > maxH) {
                // Portrait example: 1080x1920 gives 1920/800 = 2.4, truncated to 2, which decodes
                // to 540x960.
                heightRatio = (int) (originalHeight / maxH);
            }
            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            // At most one ratio has moved from 1, so this picks that one. A sample size of 1
            // decodes at full size.
            sampleOptions.inSampleSize = widthRatio > heightRatio ? widthRatio : heightRatio;
            sampleOptions.inDither = true;
            sampleOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            inputStream = getContentResolver().openInputStream(fileUri);

            Bitmap compressedBitmap = BitmapFactory.decodeStream(inputStream, null, sampleOptions);

            inputStream.close();

            // 2. 质量压缩
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // This first encode at 100 only measures the size; if it is already within the limit,
            // the loop never runs.
            compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int quality = 100;
            // Size is compared in whole kilobytes, so up to 102,399 bytes passes. Each pass
            // encodes at the current quality and then lowers it by 10: 100, 90 and so on down to
            // 0. After the quality-0 encode the counter is -10, and the loop ends whatever the
            // size.
            while (baos.toByteArray().length / 1024 > 100 && quality >= 0) {
                // 重置baos即清空baos
                baos.reset();
                compressedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                // 每次都减少10
                quality -= 10;
            }

            // The JPEG bytes are decoded back, so the returned Bitmap carries the quality loss at
            // the sampled size.
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            return BitmapFactory.decodeStream(bais, null, null);

        }

        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginFinishEvent finishEvent) {
        LogUtil.log("devuser", "regist,login finishEvent=");

        finish();
    }

    /**
     * Re-fetches the profile when a refresh event arrives. When offline it does nothing, and
     * without a logged-in user the request carries no user id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(RefreshUserInfo refreshUserInfo) {
        if (!NetworkUtil.isConnected()) {
            return;
        }
        CommonReqBean reqBean = new CommonReqBean();
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        if (userInfo != null) {
            reqBean.userId = userInfo.userId;
        }

        NetUserManager.getInstance().mineInfo(reqBean, new UserInfoObserver(this, this), this);

    }

    /**
     * The avatar click listener; the permission and photo callbacks reach this screen through activity.
     */
    public abstract static class AvatarClickListener extends DebouncedClickListener {
        public final UserInfoActivity activity;

        public AvatarClickListener(UserInfoActivity activity) {
            this.activity = activity;
        }
    }
}
