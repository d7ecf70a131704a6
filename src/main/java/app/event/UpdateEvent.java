/*
 * No payload; subscribers respond only to receiving this event type.
 */
package app.event;

import app.i18n.AppEvent;

public final class UpdateEvent implements AppEvent {
    // type-only event
}
