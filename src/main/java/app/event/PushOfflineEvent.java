package app.event;

/**
 * Both servers failed or the session expired: the app is offline.
 */
public final class PushOfflineEvent {
}
