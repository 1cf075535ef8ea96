/*
 * Holds app-wide state that the screens read through the static instance: the logged-in user, that
 * user's details, index and activation data, and a persistent random device id. On start it
 * publishes itself, loads a native library, makes sure the device id exists in the "sp_name_user"
 * preferences, restores the cached user JSON, initialises the network layer and switches Glide to
 * an OkHttp client with 30 second timeouts. The activity lifecycle callbacks are registered but do
 * nothing.
 */
package com.dalvivan.drasanix.act;

import qqapi.TencentClient;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.dalvivan.drasanix.netbean.ActiveRepBean;
import com.dalvivan.drasanix.netbean.IndexRepBean;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.ProvinceBean;
import com.dalvivan.drasanix.request.NetManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.util.PrefsUtil;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

public class GlobleApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set first thing in onCreate; the screens reach the shared fields through it, so nothing may
     * read it before the application has been created.
     */
    public static GlobleApplication instance;
    /**
     * Lives for the whole install: read back from preferences on each start and sent by
     * LoadingActivity as the activation request's deviceNumber.
     */
    public String toolId;
    public PhoneLoginRePBean userInfo;
    public MineInfoRepBean userDetailInfo;
    public IndexRepBean indexInfo;
    public TencentClient dataCache;
    public ArrayList schoolList = new ArrayList();
    public ActiveRepBean activeInfo = new ActiveRepBean();
    public ArrayList<ProvinceBean.ProvinceInnerBean> tokenList = new ArrayList<>();

    /**
     * Each value is stored as a JSON string in the "sp_name_user" preferences; if parsing throws,
     * the exception is swallowed and that field is set to null, so callers must treat a null
     * userInfo or userDetailInfo as "no cached user".
     */
    public final void loadCachedUser() {
        PhoneLoginRePBean cachedUserInfo = null;
        try {
            cachedUserInfo = new Gson().fromJson(PrefsUtil.getStringPref(this, "sp_name_user", "sp_key_user_info"), PhoneLoginRePBean.class);
        } catch (Exception ignored) {
        }
        this.userInfo = cachedUserInfo;
        MineInfoRepBean cachedDetailInfo = null;
        try {
            cachedDetailInfo = new Gson().fromJson(PrefsUtil.getStringPref(this, "sp_name_user", "sp_key_user_detail_info"), MineInfoRepBean.class);
        } catch (Exception ignored) {
        }
        this.userDetailInfo = cachedDetailInfo;
    }

    public final void onCreate() {
        super.onCreate();
        instance = this;
        // Same library name that LoadingActivity passes to OaidHelper; System.loadLibrary throws
        // UnsatisfiedLinkError if it cannot be found.
        System.loadLibrary("msaoaidsec");
        // A random tool id is created once and kept in the preferences
        if (TextUtils.isEmpty(this.toolId)) {
            // Double-checked so that only one id is made even if this runs twice; the stored value
            // wins over generating, and apply() writes it asynchronously under the same file and
            // key that are read back.
            synchronized (GlobleApplication.class) {
                if (TextUtils.isEmpty(this.toolId)) {
                    this.toolId = PrefsUtil.getStringPref(this, "sp_name_user", "toolID");
                    if (TextUtils.isEmpty(this.toolId)) {
                        this.toolId = UUID.randomUUID().toString();
                        SharedPreferences.Editor edit = getSharedPreferences("sp_name_user", MODE_PRIVATE).edit();
                        edit.putString("toolID", this.toolId).apply();
                    }
                }
            }
        }
        // Runs after the device id is settled and before any screen starts, so screens see the
        // cached user from their first frame.
        loadCachedUser();
        NetManager.getInstance().initSevice();
        registerActivityLifecycleCallbacks(this);
        // Glide loads its images through its own OkHttp client
        Registry registry = Glide.get(this).getRegistry();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(30, timeUnit);
        builder.readTimeout(30, timeUnit);
        builder.writeTimeout(30, timeUnit);
        builder.retryOnConnectionFailure(true);
        // Replaces Glide's default GlideUrl-to-stream loader, so every image URL load goes through
        // this client and its timeouts and connection retry.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }

    /**
     * The seven callbacks below are empty, so registering this object has no effect on activities.
     */
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public final void onActivityStarted(Activity activity) {
    }

    public final void onActivityResumed(Activity activity) {
    }

    public final void onActivityPaused(Activity activity) {
    }

    public final void onActivityStopped(Activity activity) {
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public final void onActivityDestroyed(Activity activity) {
    }
}
