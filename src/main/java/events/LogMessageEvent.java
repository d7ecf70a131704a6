package events;

/**
 * One logged HTTP exchange, as text.
 */
public final class LogMessageEvent {
    public final String message;

    public LogMessageEvent(String message) {
        this.message = message;
    }
}
