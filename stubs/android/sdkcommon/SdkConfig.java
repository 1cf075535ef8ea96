// Stand-in for the Tencent QQ open SDK's sign-in channel settings.
package sdkcommon;

public class SdkConfig {
    public static boolean oemLogin;
    public static String loginChannel;
    public static String registerChannel;
    public static String installChannel;
}
