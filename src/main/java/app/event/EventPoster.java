package app.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a sign-in result to EventBus when run; the callers post it on the main thread. kind tells
 * the source: 1 the QQ user info, 2 the WeChat login request.
 */
public final class EventPoster implements Runnable {
    public final Object event;
    public final int kind;

    public EventPoster(Object event, int kind) {
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(event);
    }
}
