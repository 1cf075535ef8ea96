package app.device;

/**
 * {@link TimedCallExecutor.ResultFilter} that accepts results being an instance of
 * {@code String} or {@code null}.
 */
public final class StringResultFilter implements TimedCallExecutor.ResultFilter {
    @Override
    public final Object accept(Object obj) {
        // Null is accepted, so an absent value still counts as a valid result.
        return obj instanceof String || obj == null;
    }
}
