/*
 * Wraps a ConnectivityManager lookup in a Callable, so the active network can be queried by
 * whatever runs the Callable; call() always goes through the application context.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.concurrent.Callable;

/**
 * Callable that returns the current active network info.
 */
public final class ActiveNetworkInfoCallable implements Callable {
    public final Context appContext;

    @Override
    public final Object call() throws Exception {
        ConnectivityManager cm =
                (ConnectivityManager) appContext.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo yields null when no default network is connected, so callers must
        // accept a null result.
        return cm.getActiveNetworkInfo();
    }

    public ActiveNetworkInfoCallable(Context appContext) {
        this.appContext = appContext;
    }
}
