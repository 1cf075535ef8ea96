package app.event;

/**
 * EventBus event of the article, plan and subject pages.
 */
public class EventMessage {
}
