package app.event;

import app.i18n.AppEvent;

/**
 * The account-refresh event: published when the user picks another account (and on the click page after an
 * order); the portfolio and conditional-order pages reload on it.
 */
public final class PlaceholderEventA implements AppEvent {
}
