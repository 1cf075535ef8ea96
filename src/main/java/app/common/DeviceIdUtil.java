package app.common;

import com.dalvivan.drasanix.act.GlobleApplication;

/**
 * The device id an identity record carries: the app's own device number.
 */
public final class DeviceIdUtil {

    public static String get() {
        return GlobleApplication.instance.toolId;
    }
}
