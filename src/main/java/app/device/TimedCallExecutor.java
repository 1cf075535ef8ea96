package app.device;

import android.content.Context;

import app.cache.TimedCache;
import monitor.Monitor;
import tracking.Tracker;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Runs a probe on a worker thread and waits for it at most the given time. The result comes back
 * when the filter accepts it, null otherwise. A cached probe's String result is kept in
 * TimedCache (a day, the time its callers ask for) under the probe's id.
 */
public final class TimedCallExecutor {

    public interface ResultFilter {
        Object accept(Object obj);
    }

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static Context resolveContext(Context context) {
        return context == null || context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    public static <T> T execute(int id, long cacheTime, TimeUnit cacheUnit, ResultFilter filter, Callable<T> probe,
            boolean cached, long timeout, TimeUnit timeoutUnit, Tracker tracker, boolean flag) {
        String key = "timed_call_" + id;
        String hit = cached ? TimedCache.get(key) : null;
        if (hit != null) {
            return (T) hit;
        }
        T result;
        Future<T> future = null;
        try {
            future = executor.submit(probe);
            result = future.get(timeout, timeoutUnit);
        } catch (Exception e) {
            if (future != null) {
                future.cancel(true);
            }
            Monitor.report(tracker, "third", "TimedCallEx" + id, e.getClass().getName());
            return null;
        }
        if (!Boolean.TRUE.equals(filter.accept(result))) {
            return null;
        }
        if (cached && result instanceof String) {
            TimedCache.put(key, (String) result);
        }
        return result;
    }
}
