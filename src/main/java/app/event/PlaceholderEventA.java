package app.event;

import app.i18n.AppEvent;

/**
 * Published when an order has been placed; the portfolio and conditional-order pages reload on it.
 */
public final class PlaceholderEventA implements AppEvent {
}
