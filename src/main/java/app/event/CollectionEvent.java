package app.event;

/**
 * EventBus event of the collection lists.
 */
public class CollectionEvent {
}
