package app.event;

/**
 * The push channel was lost.
 */
public final class PushDisconnectedEvent {
}
