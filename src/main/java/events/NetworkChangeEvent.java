package events;

import app.trading.ConnectionState;

/**
 * Posted on the pull bus each time the holder's network type is set.
 */
public final class NetworkChangeEvent {
    public final ConnectionState state;

    public NetworkChangeEvent(ConnectionState state) {
        this.state = state;
    }
}
