/*
 * Holds no data; delivery of this class alone is the signal.
 */
package app.event;

import app.i18n.AppEvent;

public final class TriggerEvent implements AppEvent {
    // type-only event
}
