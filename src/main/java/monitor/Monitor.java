package monitor;

import log.LogUtil;
import tracking.Tracker;

/**
 * Reports an event of the device-id parts to the log.
 */
public final class Monitor {

    public static void report(Tracker tracker, String category, String event, String detail) {
        LogUtil.log(category, event + ": " + detail);
    }
}
