/*
 * Holds an IdProviderImpl that is created when the SDK level is neither S nor S_V2; on those two
 * levels, or when construction throws, the constructor calls the native m_a() instead. The nested
 * holder class creates one shared instance the first time it is accessed.
 */
package com.heytap.openid.framework;

import android.app.OplusNotificationManager;
import android.os.Build;

import com.android.id.impl.IdProviderImpl;
import com.heytap.openid.sdk.m_h;

public class m_a {

    public IdProviderImpl m_a = null;
    public OplusNotificationManager m_b = null;

    public static class m_a_2 {
        /**
         * The JVM initializes the holder class once, on first access, so the shared instance is
         * built lazily and only once.
         */
        public static final m_a m_a = new m_a();
    }

    public final native void m_a();

    public m_a() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.S && Build.VERSION.SDK_INT != Build.VERSION_CODES.S_V2) {
            try {
                m_a = new IdProviderImpl();
                // Returning here skips the native call when the provider was created.
                return;
            } catch (Error error) {
                // Errors and exceptions are caught separately; each passes its message, or the
                // localized message when that is null, to m_h.m_b, then falls through to the
                // native call.
                m_h.m_b("1084: " + (error.getMessage() != null ? error.getMessage() : error.getLocalizedMessage()));
            } catch (Exception exception) {
                m_h.m_b("1084: " + (exception.getMessage() != null ? exception.getMessage() : exception.getLocalizedMessage()));
            }
        }
        m_a();
    }
}
