/*
 * Data-free event whose meaning comes entirely from its class type.
 */
package app.event;

import app.i18n.AppEvent;

public final class NoticeEvent implements AppEvent {
    // type-only event
}
