package app.sdkconfig;

import java.io.File;

import text.TextBuilder;

/**
 * @noinspection ALL
 */
public final class TencentConstants {

    /**
     * opensdk的路径
     */
    public static String openSdkPath =
            TextBuilder.newBuilder("tencent")
                    .append(File.separator)
                    .append("mobileqq")
                    .append(File.separator)
                    .append("opensdk")
                    .toString();

    /**
     * temp路径
     */
    public static String tempDir = "tmp";

    /**
     * 恢复横屏模式
     */
    public static String restoreLandscapeKey = "key_restore_landscape";

    /**
     * 启用显示下载地址
     */
    public static String enableDownloadUrlKey = "key_enable_show_download_url";

}
