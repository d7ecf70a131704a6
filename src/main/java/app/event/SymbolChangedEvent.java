package app.event;

import app.i18n.AppEvent;

/**
 * Published when another quote symbol has been chosen (Session.pendingCode holds it); has no
 * fields, so the event's class is its only content.
 */
public final class SymbolChangedEvent implements AppEvent {
    // type-only event
}
