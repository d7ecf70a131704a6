package app.events;

/**
 * Told when an analytics event has been handed on to the SDK.
 */
public interface EventCallback {
    void onEventSent(String eventName);
}
