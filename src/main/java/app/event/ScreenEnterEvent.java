package app.event;

import app.i18n.AppEvent;

/**
 * Published on the push bus when a screen comes to the front.
 */
public final class ScreenEnterEvent implements AppEvent {
}
