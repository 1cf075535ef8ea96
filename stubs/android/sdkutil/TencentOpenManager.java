// Stand-in for the Tencent QQ open SDK's system helpers (installed-package cache, APK path,
// request code to action).
package sdkutil;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class TencentOpenManager {
    public static final Map<String, Object> packageCache = new HashMap<>();

    public static String getApkPath(Context context) {
        return context.getApplicationInfo().sourceDir;
    }

    public static String getActionForRequest(int requestCode) {
        if (requestCode == 11101) return "action_login";
        if (requestCode == 10103 || requestCode == 10104) return "action_share";
        return null;
    }
}
