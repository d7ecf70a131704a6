package events;

/**
 * Posted on the event bus when the selected account changes; the screens that show account data
 * reload it. Has no fields, so the event's class is its only content.
 */
public final class AccountRefreshEvent {
}
