// Stand-in for the Tencent QQ open SDK's cached device info (the build model).
package sdkcommon;

public class DeviceInfo {
    public static final DeviceInfo instance = new DeviceInfo();
    public String buildModel;
}
