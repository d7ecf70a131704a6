package events;

/**
 * Posted to the DCA screen to show its order-status tab. Has no fields, so the event's class is its only content.
 */
public final class ShowOrderStatusEvent {
}
