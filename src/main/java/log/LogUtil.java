/*
 * Sends messages to android.util.Log, at debug, info or error level under the fixed tag, or at
 * debug level under a tag the caller gives.
 */
package log;

import android.util.Log;

/**
 * Writes the app's debug messages to android.util.Log.
 */
public final class LogUtil {
    public static final String TAG = "drasanix";

    private LogUtil() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /**
     * The caller's tag replaces TAG; Monitor passes its category here.
     */
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
