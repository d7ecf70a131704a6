/*
 * An AppEvent carrying one mutable title string, null until set.
 */
package app.state2;

import app.i18n.AppEvent;

public final class TitleState implements AppEvent {
    public String title;
}
