package app.streaming;

public enum ConnectionState {
    CONNECTING, // Trying to open the WebSocket connection
    OPEN,       // Connection is established and ready
    /**
     * The only state from which connect starts a new connection.
     */
    CLOSE
}
