/*
 * An AppEvent carrying one mutable message string, null until set.
 */
package app.state2;

import app.i18n.AppEvent;

public final class MessageState implements AppEvent {
    public String message;
}
