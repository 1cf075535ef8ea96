/*
 * Collects feedback text and pictures and submits them. Three text watchers re-run canSubmit after
 * every edit, so the submit button is enabled only when content, name, phone and feedbackReq.imgs
 * are all non-empty; imgs is read here but never set by this class. Picked pictures come back
 * through onActivityResult, where each one is shrunk by loadScaledBitmap, saved with BitmapSaver
 * and uploaded, with the result passed to FeedbackImageObserver. Submitting copies the three text
 * fields into the shared feedbackReq and sends it through uploadFeedback.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.CommonClickListener;
import app.callback.EmptyItemChildClickListener;
import app.callback.FeedbackActionListener;
import app.callback.FeedbackImageObserver;
import app.callback.FeedbackSubmitObserver;

import app.dialog.MainDialog;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.FeedBackPicAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.FeedbackReq;
import com.dalvivan.drasanix.request.NetUserManager;
import com.dalvivan.drasanix.wiget.MyEditText;

import files.BitmapSaver;

import app.permission.PermissionRequester;

import ui.base.BaseActivity;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FeedbackActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public FeedBackPicAdapter picAdapter;
    public RecyclerView recyclerView;
    public EditText nameEdit, phoneEdit;
    public MyEditText contentEdit;
    /**
     * One request object serves the whole screen. Each submit overwrites content, contact and
     * name, while userId is overwritten only when userInfo is present.
     */
    public FeedbackReq feedbackReq = new FeedbackReq();
    public Button submitButton;
    public ImageView addPicButton;
    /**
     * Backing list of the horizontal picture adapter.
     */
    public ArrayList picList = new ArrayList<>();

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_feed_back_layout;
    }

    @Override
    public final void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        picAdapter = new FeedBackPicAdapter(picList);
        recyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemChildClickListener(new EmptyItemChildClickListener());
        addPicButton.setOnClickListener(new AddPicHandler(this) {

            @Override
            public void onSingleClick(View v) {
                // When both checks return 0, the permission request runs at once. Otherwise an
                // explanatory dialog is shown first, and its right button hands off to
                // FeedbackActionListener with argument 1.
                if (ContextCompat.checkSelfPermission(FeedbackActivity.this, android.Manifest.permission.CAMERA) == 0
                        && ContextCompat.checkSelfPermission(FeedbackActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == 0) {
                    // Both permissions are already granted, yet the request still runs, so
                    // FeedbackActionListener receives its result with argument 0.
                    PermissionRequester requester = new PermissionRequester(FeedbackActivity.this);
                    requester.fragment.logging = true;
                    // Inside the anonymous class, this is the AddPicHandler, not the activity; the
                    // listener reaches the screen through the handler's activity field.
                    requester.request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE").subscribe(new FeedbackActionListener(this, 0));
                } else {
                    MainDialog.Builder builder = new MainDialog.Builder(FeedbackActivity.this);
                    builder.leftText = "拒绝";
                    builder.leftListener = CommonClickListener.DISMISS_CLICK;
                    builder.confirmText = "去申请";
                    builder.confirmListener = new FeedbackActionListener(this, 1);
                    builder.titleText = "为了保证您能正常使用，需要向您申请以下权限";
                    builder.content = "相机权限:获取相机权限，用于上传问题图片或者意见图片，更改用户头像。手机储存空间权限：" +
                            "读取手机储存空间内数据的功能，允许App读取存储中的图片，" +
                            "用于上传问题图片或者意见图片。";
                    MainDialog dialog = builder.build();
                    dialog.show();
                }
            }
        });
        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Offline, the tap does nothing: no request is sent and no message is shown.
                if (NetworkUtil.isNetworkAvailable()) {
                    if (GlobleApplication.instance.userInfo != null)
                        feedbackReq.userId = GlobleApplication.instance.userInfo.userId;
                    // feedbackReq.imgs is not touched here; whatever value it already holds is
                    // sent along with the three text fields.
                    feedbackReq.content = contentEdit.getText().toString();
                    feedbackReq.contact = phoneEdit.getText().toString();
                    feedbackReq.name = nameEdit.getText().toString();
                    NetUserManager.getInstance().uploadFeedback(feedbackReq, new FeedbackSubmitObserver(FeedbackActivity.this, FeedbackActivity.this), FeedbackActivity.this);
                }

            }
        });
    }

    /**
     * Decodes the picture in two passes and then recompresses it. The first pass reads only the
     * size, the second decodes with a sample size derived from that size, and the JPEG output is
     * squeezed toward 100 KB and decoded back into the returned Bitmap. Returns null when the size
     * cannot be read; stream failures surface as the declared IOException.
     */
    public final Bitmap loadScaledBitmap(Activity activity, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;  // 只读取边界尺寸，不加载实际像素
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // With inJustDecodeBounds set, this call returns no bitmap; it only fills outWidth and
        // outHeight.
        BitmapFactory.decodeStream(input, null, options);
        input.close();

        int w = options.outWidth;
        int h = options.outHeight;
        // The decoder reports -1 for the sizes when it cannot read the image header, so nothing
        // more is decoded.
        if (w == -1 || h == -1) return null;

        // A 1920x1080 landscape image gives 1920/480 = 4. A 1080x2400 portrait gives 2400/800 = 3,
        // which Android rounds down to 2. A square image is sized like a landscape one.
        int sizeValue = 0;
        // Landscape and square images are measured against a 480 width and portrait ones against
        // an 800 height; images within those limits keep sample size 1.
        if (w >= h && w > 480) {
            float rate = (float) w / (float) 480;
            sizeValue = (int) rate;
        } else if (w < h && h > 800) {
            float rate = (float) h / (float) 800;
            sizeValue = (int) rate;
        } else {
            sizeValue = 1;
        }
        // Keeps inSampleSize at least 1.
        if (sizeValue <= 0) sizeValue = 1;

        // New options are needed because the first set still has inJustDecodeBounds on, which
        // would return no pixels.
        BitmapFactory.Options scaledOptions = new BitmapFactory.Options();
        scaledOptions.inSampleSize = sizeValue;  // 动态调整缩放比例
        scaledOptions.inDither = true;
        scaledOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // The first stream was read through and closed, so the content is opened again for the
        // real decode.
        InputStream invoiceIS = getContentResolver().openInputStream(uri);
        Bitmap invoiceBitmap = BitmapFactory.decodeStream(invoiceIS, null, scaledOptions);
        invoiceIS.close();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        invoiceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        // Size is measured in whole kilobytes, so the loop runs while the output is 101 KB or
        // more. The qualities tried are 100, 90 and so on down to 0, eleven passes at most. If
        // quality 0 is still too big, quality drops to -10, the loop ends and that last output is
        // kept. Example: 100 gives 300 KB, 90 gives 180 KB and 80 gives 95 KB, so the loop stops
        // after three passes.
        while (baos.toByteArray().length / 1024 > 100 && quality >= 0) {
            baos.reset();
            invoiceBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // Decoding the compressed bytes returns a bitmap that carries the JPEG quality loss; null
        // options decode it at the size already sampled.
        invoiceBitmap = BitmapFactory.decodeStream(isBm, null, null);
        return invoiceBitmap;
    }

    @Override
    public void initView(View rootView) {
        setupToolbarWithIcons("问题反馈", 0, R.drawable.msg_bg);
        submitButton = (Button) rootView.findViewById(R.id.btn_confirm);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        addPicButton = (ImageView) rootView.findViewById(R.id.feed_back_add);
        contentEdit = (MyEditText) rootView.findViewById(R.id.psd_et_first);
        nameEdit = (EditText) rootView.findViewById(R.id.et_name);
        phoneEdit = (EditText) rootView.findViewById(R.id.et_phone);
        // Each of the three watchers re-checks canSubmit after every edit, so the button follows
        // the current field contents.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitButton.setEnabled(canSubmit());
            }
        });
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitButton.setEnabled(canSubmit());
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitButton.setEnabled(canSubmit());
            }
        });
        // Starts disabled; only a text edit can enable it, and then only if canSubmit passes.
        submitButton.setEnabled(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code matched for the picture selection result; the chosen URIs arrive
        // in the "extra_result_selection" extra.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            ArrayList picList = new ArrayList<>();
            picList.addAll(data.getParcelableArrayListExtra("extra_result_selection"));
            // Each picture is scaled, saved and uploaded on its own, with one upload request per
            // URI.
            for (Uri uri : (ArrayList<Uri>) picList) {
                try {
                    Bitmap bit = loadScaledBitmap(this, uri);
                    String picPath = BitmapSaver.save(bit, this, "fankui.jpg");
                    // Offline, the picture is still scaled and saved but not uploaded.
                    if (NetworkUtil.isNetworkAvailable()) {
                        CommonReqBean commonReqBean = new CommonReqBean();
                        if (GlobleApplication.instance.userInfo != null)
                            commonReqBean.userId = GlobleApplication.instance.userInfo.userId;
                        NetUserManager.getInstance().uploadFile(commonReqBean, picPath, new FeedbackImageObserver(FeedbackActivity.this, FeedbackActivity.this), FeedbackActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }


    /**
     * Opens the feedback message list screen.
     */
    @Override
    public final void onSecondIconClick() {
        startActivity(new Intent(this, FeedbackMsgActivity.class));
    }

    /**
     * True only when all four values are non-empty. Example: with content, name and phone filled
     * but imgs still empty, it returns false and the button stays disabled.
     */
    public final boolean canSubmit() {
        return !(TextUtils.isEmpty(feedbackReq.imgs) || TextUtils.isEmpty(contentEdit.getText().toString())
                || TextUtils.isEmpty(nameEdit.getText().toString())
                || TextUtils.isEmpty(phoneEdit.getText().toString()));
    }

    /**
     * The add-picture click listener; the permission and photo callbacks reach this screen through activity.
     */
    public abstract static class AddPicHandler extends DebouncedClickListener {
        public final FeedbackActivity activity;

        public AddPicHandler(FeedbackActivity activity) {
            this.activity = activity;
        }
    }
}
