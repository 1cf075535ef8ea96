// Stand-in for the Tencent QQ open SDK's global application context holder.
package qqhttp;

import android.content.Context;

public class AppContextHolder {
    public static Context context;
}
