package events;

/**
 * Posted to the DCA screen to return to the place-order tab and show an error message there.
 */
public final class ErrorMessageEvent {
    public String message;
}
