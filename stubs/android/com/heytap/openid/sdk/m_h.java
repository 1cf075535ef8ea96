// Stand-in for the heytap open-id SDK's log helper (shrunk name m_h, as the SDK's own code calls it).
package com.heytap.openid.sdk;

import android.util.Log;

public class m_h {
    public static void m_b(String msg) {
        Log.e("OpenId", msg);
    }
}
