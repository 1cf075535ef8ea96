/*
 * Account management screen that shows the avatar, nickname and phone from the MineInfoRepBean
 * passed in the intent and links to ClearAcountActivity. initData uses the views looked up in
 * initView, so those must be assigned first. Tapping the avatar row either starts a
 * PermissionRequester subscription or shows a MainDialog, and AccountClickHandler (codes 0 and 1)
 * takes over from there. Images picked for the avatar come back in onActivityResult under request
 * code 100. Each one is shrunk and recompressed by compressImage, saved with BitmapSaver into
 * headPath, and uploaded through NetUserManager, which reports to AvatarUploadObserver2.
 */
package com.dalvivan.drasanix.act;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.AccountClickHandler;
import app.callback.AvatarUploadObserver2;
import app.callback.ClickHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import app.dialog.MainDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionRequester;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import androidx.core.content.ContextCompat;

import files.BitmapSaver;

public class AcountManagerActivity extends BaseActivity {
    private List<Uri> mSelectedList = new ArrayList<>();
    public View accountHeadLayout, clearAccountLayout;
    public MineInfoRepBean mineInfo = new MineInfoRepBean();
    public ImageView headImage;
    public TextView nickNameView, phoneView;
    /**
     * The path returned by BitmapSaver for the latest saved avatar; upLoadFile sends this file, so
     * it must be set before each upload.
     */
    public String headPath;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_acount_manager_layout;
    }

    @Override
    public final void initData() {
        // Replaces the default bean. If the extra is missing it becomes null, and the profile
        // fields are left unset by the check below.
        mineInfo = (MineInfoRepBean) getIntent().getSerializableExtra("mineInfoRepBean");
        clearAccountLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 核心导航逻辑
                Intent intent = new Intent(AcountManagerActivity.this, ClearAcountActivity.class);
                startActivity(intent);
            }
        });
        if (mineInfo != null) {
            // The avatar URL is circle-cropped, and mine_logo is shown if it fails to load.
            Glide.with(this).load(mineInfo.avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.mine_logo).into(headImage);
            nickNameView.setText(mineInfo.nickName);
            // 填入手机号
            phoneView.setText(mineInfo.telphone);
        }
        // 点击头像时检查相机和存储权限
        accountHeadLayout.setOnClickListener(new AccountClickListener(this) {

            // The result of the two permission checks decides the path: PermissionRequester with
            // handler code 0, or the explanation dialog whose confirm button uses handler code 1.
            @Override
            public void onSingleClick(View v) {
                // 检查权限，仅检查相机和读取外部存储
                if (ContextCompat.checkSelfPermission(AcountManagerActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(AcountManagerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    PermissionRequester permissionRequester = new PermissionRequester(AcountManagerActivity.this);
                    permissionRequester.fragment.logging = true;
                    // 仅请求相机和读取外部存储
                    permissionRequester.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new AccountClickHandler(this, 0));

                } else {

                    MainDialog.Builder builder = new MainDialog.Builder(AcountManagerActivity.this);
                    builder.leftText = "拒绝";
                    builder.leftListener = ClickHandler.DEFAULT;
                    // 去申请相机和存储权限
                    builder.confirmText = "去申请";
                    builder.confirmListener = new AccountClickHandler(this, 1);
                    builder.titleText = "为了保证您能正常使用，需要向您申请以下权限";
                    builder.content = "相机权限:获取相机权限，用于拍照，更改用户头像。" + "手机储存空间权限：读取手机储存空间内数据的功能，允许App读取存储中的图片，上传头像。";
                    builder.build().show();
                }
            }
        });
    }

    /**
     * Decodes in two passes. The first reads only the bounds to pick inSampleSize against a
     * 480x800 target, and the second decodes the subsampled bitmap. JPEG quality then drops in
     * steps of 10 from 100 until the encoding is at most 100 KB, and that output is decoded again.
     * Returns null when the bounds cannot be read.
     */
    public final Bitmap compressImage(Activity activity, Uri uri) throws FileNotFoundException, IOException {
        //读取图片大小
        InputStream input = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // BitmapFactory reports -1 for the size when the stream cannot be decoded as an image.
        if ((originalWidth == -1) || (originalHeight == -1)) {
            return null;
        }

        //图片大小设置
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int inSampleSize = 1;//1表示不缩放
        // For example, 4000x3000 gives 4000/480 = 8, and 3000x4000 gives 4000/800 = 5. Square
        // images are sized like landscape ones. The decoder rounds the sample size down to a
        // power of two, so 5 acts as 4.
        if (originalWidth >= originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            inSampleSize = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            inSampleSize = (int) (originalHeight / hh);
        }
        // Keeps the sample size at least 1, meaning no subsampling.
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = inSampleSize;
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // The bounds pass consumed the first stream, so a fresh one is opened for the real decode.
        input = getContentResolver().openInputStream(uri);
        Bitmap compressBitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        int quality = 100;
        // 逐步降低质量，直到不超过 100KB
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compressBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        // The size test uses whole kilobytes; for example, 150000 bytes gives 146, which is over
        // 100, so the image is encoded again. Each pass encodes at the current quality and then
        // lowers it by 10.
        while (baos.toByteArray().length / 1024 > 100 && quality >= 0) {
            baos.reset();
            compressBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        // 将压缩后的数据写入到新的输入流中
        InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // 解码字节数组
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;

    }

    @Override
    public void initView(View view) {
        setupSimpleToolbar("账号管理");
        accountHeadLayout = view.findViewById(R.id.rl_account_head);
        clearAccountLayout = view.findViewById(R.id.rl_clear_account);
        headImage = view.findViewById(R.id.account_mgr_head);
        nickNameView = view.findViewById(R.id.account_mgr_nick);
        phoneView = view.findViewById(R.id.account_mgr_phone);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap;
        // Request code 100 marks the image picker result, whose URIs arrive under
        // "extra_result_selection".
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                ArrayList<Uri> list = new ArrayList<>();
                list.addAll(data.getParcelableArrayListExtra("extra_result_selection"));
                // Every picked URI is compressed, saved under the same name "userhead.jpg" and
                // uploaded in turn. A failure on one is only printed, and the loop moves on.
                for (Uri uri : list) {
                    try {
                        bitmap = compressImage(this, uri);
                        headPath = BitmapSaver.save(bitmap, this, "userhead.jpg");
                        upLoadFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void upLoadFile() {
        // With no network the upload is skipped without notice.
        if (NetworkUtil.isAvailable()) {
            CommonReqBean CommonReqBean = new CommonReqBean();
            // 空判断，防止 userInfo 为空时崩溃
            PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
            if (userInfo != null) {
                // With no logged-in user, userId keeps the bean's default.
                CommonReqBean.userId = userInfo.userId;
            }
            NetUserManager.getInstance().uploadFile(CommonReqBean, headPath, new AvatarUploadObserver2(AcountManagerActivity.this, this), this);
        }
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    /**
     * The avatar click listener; the permission and photo callbacks reach this screen through activity.
     */
    public abstract static class AccountClickListener extends DebouncedClickListener {
        public final AcountManagerActivity activity;

        public AccountClickListener(AcountManagerActivity activity) {
            this.activity = activity;
        }
    }
}
