package app.message;

/**
 * Hands the push manager to the WebSocket open listener, which installs the socket as the holder's
 * push channel.
 */
public final class PushConnectTask {
    public final Object pushManager;

    public PushConnectTask(PushManager pushManager) {
        this.pushManager = pushManager;
    }
}
