package events;

/**
 * Posted to the DCA screen to show its back-test tab. Has no fields, so the event's class is its only content.
 */
public final class ShowBackTestEvent {
}
