package app.event;

import app.i18n.AppEvent;

/**
 * Published when a portfolio or order page is shown or its orders have changed.
 */
public final class PlaceholderEventP implements AppEvent {
}
