package app.event;

/**
 * EventBus event of the special select page.
 */
public class ItemEvent {
}
