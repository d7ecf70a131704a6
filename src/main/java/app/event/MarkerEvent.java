/*
 * Carries no fields; receivers act on the event class alone.
 */
package app.event;

import app.i18n.AppEvent;

public final class MarkerEvent implements AppEvent {
    // type-only event
}
