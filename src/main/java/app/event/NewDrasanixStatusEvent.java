package app.event;

/**
 * Posted by the index tab with the new-drasanix status; visible shows or hides that block.
 */
public class NewDrasanixStatusEvent {
    public final boolean visible;

    public NewDrasanixStatusEvent(boolean visible) {
        this.visible = visible;
    }
}
