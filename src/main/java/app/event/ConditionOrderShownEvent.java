package app.event;

import app.i18n.AppEvent;

/**
 * Published when the conditional-order screen is shown; has no fields, so the event's class is its
 * only content.
 */
public final class ConditionOrderShownEvent implements AppEvent {
    // type-only event
}
