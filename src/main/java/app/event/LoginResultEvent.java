package app.event;

/**
 * EventBus event of a login result, taken by the score fragments.
 */
public class LoginResultEvent {
}
