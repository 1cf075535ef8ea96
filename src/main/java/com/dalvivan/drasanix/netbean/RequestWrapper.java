/*
 * Envelope for request parameters. Every instance is stamped with an app version, a fixed product
 * id, a channel id and a creation timestamp, then wraps the caller's param object. The instance
 * initializer runs before the constructor body, so these fields are filled before param is set.
 */
package com.dalvivan.drasanix.netbean;

import android.content.pm.PackageManager;

import com.dalvivan.drasanix.act.GlobleApplication;

import java.io.Serializable;

public class RequestWrapper<T> implements Serializable {

    /**
     *
     * @param param 用户的参数实体类
     */
    public RequestWrapper(T param){
        this.param = param;
    }

    private String version;
    private String productid;
    private String channelid;
    private String timestamp;
    private T param;

    {
        // This reads package info through GlobleApplication.instance, which must already be set
        // when any wrapper is built.
        version = getVersionName();
        productid = "gaokaozyh";

        // The channel is sent as the string "2010".
        channelid = String.valueOf(2010);
        // The timestamp is taken once at construction, so reusing a wrapper resends the same time.
        timestamp  = String.valueOf(System.currentTimeMillis());
    }

    /**
     * Asks PackageManager for this app's versionName. If the package lookup throws
     * NameNotFoundException, the trace is printed and "1.0.0" is returned.
     */
    public String getVersionName(){
        String versionName = "1.0.0";
        PackageManager packageManager = GlobleApplication.instance.getPackageManager();
        try {
            versionName = packageManager.getPackageInfo(GlobleApplication.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The text includes version, product id, channel and param, but leaves the timestamp out.
     */
    @Override
    public String toString() {
        return "RequestWrapper{" +
                "version='" + version + '\'' +
                ", productid='" + productid + '\'' +
                ", channelid=" + channelid +
                ", param=" + param +
                '}';
    }
}
