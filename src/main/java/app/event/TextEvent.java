/*
 * Immutable event carrying one string value, set at construction.
 */
package app.event;

import app.i18n.AppEvent;

public final class TextEvent implements AppEvent {
    public final String value;

    public TextEvent(String value) {
        this.value = value;
    }
}
