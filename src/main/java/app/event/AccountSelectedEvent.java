package app.event;

import app.i18n.AppEvent;

/**
 * Published when another account is chosen; the screens showing account data reload. Has no
 * fields, so the event's class is its only content.
 */
public final class AccountSelectedEvent implements AppEvent {
    // type-only event
}
