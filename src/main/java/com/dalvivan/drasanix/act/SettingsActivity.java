/*
 * Shows the settings screen: initView looks up the rows, the cache-size label, the version label
 * and the logout button, and initData then gives each a debounced click handler and fills in the
 * installed version name and the current cache size. The logged-in user comes from
 * GlobleApplication.instance.userInfo, which decides whether the logout button is shown and
 * whether a version check carries a user id. Logout runs through the dialog built in exitLogin,
 * which clears the stored user, posts an empty PhoneLoginRePBean on EventBus and returns to
 * MainActivity. Clearing data runs clearCacheDirs and then recomputes the size label.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.callback.ClickHandler2;
import app.callback.VersionCheckObserver;

import com.bumptech.glide.Glide;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import app.dialog.DialogConfirmListener;
import app.dialog.TypeCDialog;

import files.BitmapSaver;

import java.io.File;
import java.util.ArrayList;

import app.util.CacheSizeCalculator;
import app.util.DebouncedClickListener;
import app.util.NetworkUtil;
import app.util.PrefsUtil;

import org.greenrobot.eventbus.EventBus;

import screen.ScreenUtils;

public class SettingsActivity extends BaseActivity {
    /**
     * Replaced in initData by the intent's "mineInfoRepBean" extra; if that extra is absent
     * getSerializableExtra returns null, and that null is what the account-manager row forwards.
     */
    public MineInfoRepBean mineInfo = new MineInfoRepBean();
    public TextView newVersionText;
    public TextView cacheSizeText;

    public static final int defaultIndex = 0;
    public View aboutUsLayout;
    public View clearDataLayout;
    public View versionUpdateLayout;
    public View accountManagerLayout;
    public Button confirmButton;

    public SettingsActivity() {
        new ArrayList<>();
    }

    /**
     * Only looks up views; initData uses every field set here without null checks, so they must be
     * assigned before it runs.
     */
    @Override
    public void initView(View inflate) {
        setupSimpleToolbar("我的设置");
        aboutUsLayout = inflate.findViewById(R.id.rl_about_us);
        clearDataLayout = inflate.findViewById(R.id.rl_clear_data);
        versionUpdateLayout = inflate.findViewById(R.id.rl_version_update);
        accountManagerLayout = inflate.findViewById(R.id.rl_account_manager);
        cacheSizeText = inflate.findViewById(R.id.setting_cache);
        newVersionText = inflate.findViewById(R.id.setting_new_version);
        confirmButton = inflate.findViewById(R.id.btn_confirm);

    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_settings_layout;
    }


    @Override
    public final void initData() {
        mineInfo = (MineInfoRepBean) getIntent().getSerializableExtra("mineInfoRepBean");
        // With no logged-in user the button is set to GONE, which also removes it from the layout
        // rather than only hiding it.
        if (GlobleApplication.instance.userInfo == null) {
            confirmButton.setVisibility(View.GONE);
        }

        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSingleClick(View v) {
                exitLogin();
            }
        });

        aboutUsLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSingleClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, AboutUsActivity.class);
                startActivity(intent);
            }
        });
        clearDataLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSingleClick(View v) {
                clearCacheDirs(SettingsActivity.this);
                // Recomputed after clearing so the label shows the size left over, not the size
                // from when the screen opened.
                cacheSizeText.setText(CacheSizeCalculator.getInstance().getTotalCacheSize(SettingsActivity.this));
            }
        });
        versionUpdateLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSingleClick(View v) {
                // With no network the click does nothing: no request is sent and this code shows
                // no message.
                if (NetworkUtil.isNetworkAvailable()) {
                    CommonReqBean bean = new CommonReqBean();

                    PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
                    // A guest check sends a CommonReqBean with neither userId nor provinceCode
                    // set; the "11" value is only sent alongside a user id.
                    if (userInfo != null) {
                        bean.userId = userInfo.userId;
                        bean.provinceCode = "11";
                    }
                    NetUserManager.getInstance().updateVersion(bean, new VersionCheckObserver(SettingsActivity.this), SettingsActivity.this);
                }
            }
        });
        accountManagerLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSingleClick(View v) {
                // When checkLoginOrRegister returns true the click stops here, so the account
                // screen opens only when it returns false.
                if (checkLoginOrRegister()) return;
                Intent intent = new Intent(SettingsActivity.this, AcountManagerActivity.class);
                intent.putExtra("mineInfoRepBean", mineInfo);
                startActivity(intent);

            }
        });
        String versionName;
        // The version label falls back to an empty string if this package's own info can't be
        // found, instead of letting NameNotFoundException escape initData.
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        newVersionText.setText(versionName);
        cacheSizeText.setText(CacheSizeCalculator.getInstance().getTotalCacheSize(SettingsActivity.this));
    }

    /**
     * Builds the centered logout confirmation dialog. The logout steps are attached to the
     * btn_left button; btn_confirm only gets a ClickHandler2 with code 2.
     */
    private void exitLogin() {
        TypeCDialog dialog = new TypeCDialog(this);
        View msgView = LayoutInflater.from(this).inflate(R.layout.dialog_exit_layout, null);
        Button ok = (Button) msgView.findViewById(R.id.btn_confirm);
        Button cancel = (Button) msgView.findViewById(R.id.btn_left);
        cancel.setOnClickListener(new DialogConfirmListener(new DebouncedClickListener() {
            @Override
            public final void onSingleClick(View v) {
                // The stored user entry is set to null first, so loadCachedUser on the next line
                // runs against the cleared key; the empty PhoneLoginRePBean then reaches EventBus
                // subscribers before MainActivity is started and this screen closes.
                PrefsUtil.putObjectPref(GlobleApplication.instance.getApplicationContext(), "sp_key_user_info", null);
                GlobleApplication.instance.loadCachedUser();
                EventBus.getDefault().post(new PhoneLoginRePBean());
                SettingsActivity.this.startActivity(new Intent(SettingsActivity.this, MainActivity.class));
                SettingsActivity.this.finish();
            }
        }, dialog, 1));
        ok.setOnClickListener(new ClickHandler2(dialog, 2));
        dialog.setContentView(msgView);
        dialog.setCancelable(true);
        // Gravity is written into the window's attributes object, which getAttributes on the next
        // line returns again, so it is carried into the setAttributes call below.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Width is the screen width less ScreenUtils.dp2px(50): for example a screen width of 1080
        // with dp2px(50) giving 150 yields a 930-wide dialog.
        p.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(50);

        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度设置为自适应

        p.dimAmount = 0.5f;
        // The edited attributes are passed back through setAttributes before show, so the dialog
        // opens with them applied.
        dialog.getWindow().setAttributes(p);
        dialog.show();
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }


    /**
     * 清除各个目录下的缓存
     */
    private void clearCacheDirs(Context context) {
        // Glide's photo cache directory is collected first but handled last, after the app-private
        // directories.
        String[] filePaths = new String[]{Glide.getPhotoCacheDir(context).getPath()};//glide缓存路径
        BitmapSaver.deleteFiles(context.getCacheDir());
        BitmapSaver.deleteFiles(new File("/data/data/" + context.getPackageName() + "/databases"));
        BitmapSaver.deleteFiles(context.getFilesDir());
        // The cache directory's contents go through deleteFiles before the directory itself is
        // passed to deleteDir.
        BitmapSaver.deleteDir(context.getCacheDir());
        // The external cache directory is only touched while external storage reports
        // MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            BitmapSaver.deleteDir(context.getExternalCacheDir());
        }
        for (String filePath : filePaths) {
            BitmapSaver.deleteFiles(new File(filePath));
        }
    }


}
