package app.event;

/**
 * The push channel is up: subscriptions are resent over it.
 */
public final class PushConnectedEvent {
}
