package events;

/** Posted on the event bus to show (true) or hide (false) the app-wide loading indicator. */
public final class LoadingEvent {
    public final boolean loading;

    public LoadingEvent(boolean loading) {
        this.loading = loading;
    }
}
