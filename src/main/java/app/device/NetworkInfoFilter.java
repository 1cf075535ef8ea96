package app.device;

import android.net.NetworkInfo;

/**
 * A concrete {@link TimedCallExecutor.ResultFilter} that accepts results being an instance of
 * {@link NetworkInfo} or {@code null}.
 */
public final class NetworkInfoFilter implements TimedCallExecutor.ResultFilter {
    @Override
    public final Object accept(Object obj) {
        // Null must pass, because getActiveNetworkInfo returns null when no network is active.
        return obj instanceof NetworkInfo || obj == null;
    }
}
