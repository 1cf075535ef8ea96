package app.event;

/**
 * Login finished; screens that subscribe to it close themselves.
 */
public class LoginFinishEvent {
}
