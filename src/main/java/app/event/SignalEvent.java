/*
 * Empty event; listeners distinguish it only by its class.
 */
package app.event;

import app.i18n.AppEvent;

public final class SignalEvent implements AppEvent {
    // type-only event
}
