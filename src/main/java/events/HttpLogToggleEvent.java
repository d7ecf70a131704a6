package events;

/**
 * Turns the logging of HTTP exchanges on or off (HttpLogInterceptor).
 */
public final class HttpLogToggleEvent {
    public final boolean enabled;

    public HttpLogToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
