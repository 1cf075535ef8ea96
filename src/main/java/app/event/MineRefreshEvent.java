package app.event;

/**
 * EventBus event asking the mine tab to refresh.
 */
public class MineRefreshEvent {
}
