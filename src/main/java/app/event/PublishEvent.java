package app.event;

/**
 * EventBus event of the school select, score and collection lists.
 */
public class PublishEvent {
}
