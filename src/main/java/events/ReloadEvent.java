package events;

/**
 * Posted to the DCA screen to reload its data. Has no fields, so the event's class is its only content.
 */
public final class ReloadEvent {
}
