package app.event;

import app.i18n.AppEvent;

/**
 * Asks the screens on the push bus to reload their account and order data.
 */
public final class RefreshEvent implements AppEvent {
}
