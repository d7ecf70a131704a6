package app.event;

import app.i18n.AppEvent;

/**
 * Asks the conditional-order screen to redraw its condition rows; has no fields, so the event's
 * class is its only content.
 */
public final class RefreshConditionEvent implements AppEvent {
    // type-only event
}
