package app.i18n;

/**
 * Marks what screens publish on the push bus (RealtimeDispatcher.publishEvent).
 */
public interface AppEvent {
}
