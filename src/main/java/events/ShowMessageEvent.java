package events;

/**
 * Posted to the DCA screen to return to the place-order tab and show a message there.
 */
public final class ShowMessageEvent {
    public String message;
}
