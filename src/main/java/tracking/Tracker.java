package tracking;

/**
 * The event tracker the device-id calls hand on to Monitor.
 */
public interface Tracker {
}
