/*
 * An AppEvent carrying one mutable text string, null until set.
 */
package app.state2;

import app.i18n.AppEvent;

public final class TextState implements AppEvent {
    public String text;
}
