package app.event;

/**
 * A user check told of a new dispatch host.
 */
public final class DispatchHostUpdateEvent {
    public final String dispatchHost;
    public final String dispatchHostUpdate;

    public DispatchHostUpdateEvent(String dispatchHost, String dispatchHostUpdate) {
        this.dispatchHost = dispatchHost;
        this.dispatchHostUpdate = dispatchHostUpdate;
    }
}
