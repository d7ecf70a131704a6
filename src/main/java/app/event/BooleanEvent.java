/*
 * Immutable event carrying a single enabled flag fixed at construction.
 */
package app.event;

import app.i18n.AppEvent;

public final class BooleanEvent implements AppEvent {
    public final boolean enabled;

    public BooleanEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
