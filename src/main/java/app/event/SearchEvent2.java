package app.event;

/**
 * EventBus event of the data tab.
 */
public class SearchEvent2 {
}
