/*
 * Reads three device facts: the active network, the UTDID from a shared id provider, and the UTDID
 * of the cached identity record. Each lookup is wrapped in a Callable and passed, with a result
 * filter, timeout and optional Tracker, to TimedCallExecutor.execute. The Callables use the
 * context already passed through TimedCallExecutor.resolveContext. The two UTDID lookups share
 * static state in FileStore and IdentityUtil and guard it by locking on those classes.
 */
package app.device;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Looper;

import common.StringUtil;
import config.AppConfig;
import files.FileStore;
import deviceid.IdSource;
import app.identity.IdentityRecord;
import app.identity.IdentityUtil;
import monitor.Monitor;
import tracking.Tracker;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Collects device identifiers through {@link TimedCallExecutor}.
 */
public final class DeviceInfoUtil {

    /**
     * Reads the active network info through {@link TimedCallExecutor}, waiting up to 10 seconds.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        Context appContext = TimedCallExecutor.resolveContext(context);
        TimeUnit unit = TimeUnit.SECONDS;

        // The Callable holds the resolved context, and the filter accepts only a NetworkInfo or
        // null.
        Callable<NetworkInfo> probe = new ActiveNetworkInfoCallable(appContext);
        NetworkInfo info = TimedCallExecutor.execute(
                2,
                10, unit,
                new NetworkInfoFilter(), probe, false, 10, unit, null,
                false);
        return info;
    }

    /**
     * Reads the device UTDID from the shared id provider, waiting up to 200 milliseconds.
     * Returns an empty string when disabled by config and {@code null} when no provider is
     * available or the provider fails.
     */
    public static String getUtdid(Tracker tracker, Context context) {
        // The config switch is checked before any work, so a disabled UTDID costs no executor call
        // and yields an empty string rather than null.
        if (!AppConfig.get().utdidEnabled) {
            return "";
        }
        Context appContext = TimedCallExecutor.resolveContext(context);

        Callable<String> probe = new Callable<String>() {
            @Override
            public final String call() throws Exception {
                Class<FileStore> storeClass = FileStore.class;
                String id;
                synchronized (storeClass) {
                    // The lookup refuses a null context and the main thread by throwing from
                    // inside the Callable before touching the provider.
                    if (appContext == null) {
                        throw new RuntimeException("Context is null");
                    }
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        throw new IllegalStateException("Cannot be called from the main thread");
                    }
                    // The provider is created once: initialized is set even when createIdSource
                    // returns null, so a null provider is not retried and later calls return null.
                    if (FileStore.provider == null && !FileStore.initialized) {
                        synchronized (storeClass) {
                            if (FileStore.provider == null && !FileStore.initialized) {
                                FileStore.provider = StringUtil.createIdSource();
                                FileStore.initialized = true;
                            }
                        }
                    }
                    IdSource source = FileStore.provider;
                    if (source != null) {
                        // Any exception from the provider becomes a null id, which the filter
                        // below still accepts.
                        try {
                            id = source.getId(appContext);
                        } catch (Exception e) {
                            id = null;
                        }
                    } else {
                        id = null;
                    }
                }
                return id;
            }
        };

        String result = TimedCallExecutor.execute(
                1,
                1, TimeUnit.DAYS,
                new TimedCallExecutor.ResultFilter() {
                    @Override
                    public final Object accept(Object obj) {
                        // Returns a Boolean: true for a String or null, the only two results this
                        // Callable can produce.
                        return obj instanceof String || obj == null;
                    }
                }, probe, true, 200, TimeUnit.MILLISECONDS, tracker,
                true);
        return result;
    }

    /**
     * Reads the UTDID of the cached identity record, loading the record when absent, waiting up
     * to 3 seconds. Returns an all-'f' placeholder when no usable record exists and an empty
     * string on failure.
     */
    public static String getUtdidWithFallback(Tracker tracker, Context context) {
        Context appContext = TimedCallExecutor.resolveContext(context);

        Callable<String> probe = new Callable<String>() {
            @Override
            public final String call() throws Exception {
                String result;
                try {
                    Context context = appContext;

                    IdentityRecord identityRecord = IdentityUtil.lastRecord;
                    Class<IdentityUtil> identityClass = IdentityUtil.class;
                    IdentityRecord lastRecord;
                    // The record is loaded under the IdentityUtil class lock and cached in the
                    // static field, so concurrent callers share one load; a null load is not
                    // cached, so the next call tries again.
                    synchronized (identityClass) {
                        lastRecord = IdentityUtil.lastRecord;
                        if (lastRecord == null && context != null) {
                            lastRecord = IdentityUtil.loadRecord(context);
                            IdentityUtil.lastRecord = lastRecord;
                        }
                    }
                    // Placeholder id when no usable record is available
                    result = lastRecord != null && !StringUtil.isBlank(lastRecord.content)
                            ? lastRecord.content : "ffffffffffffffffffffffff";
                } catch (Throwable e) {
                    // Any Throwable, including an Error from loading, is reported to Monitor with
                    // its class name and becomes an empty string, which keeps failure apart from
                    // the placeholder.
                    Monitor.report(tracker, "third", "GetUtdidEx", e.getClass().getName());
                    result = "";
                }
                return result;
            }
        };

        String result = TimedCallExecutor.execute(
                3,
                1, TimeUnit.DAYS,
                new TimedCallExecutor.ResultFilter() {
                    @Override
                    public final Object accept(Object obj) {
                        return obj instanceof String || obj == null;
                    }
                }, probe, true, 3, TimeUnit.SECONDS,
                tracker, false);
        return result;
    }
}
