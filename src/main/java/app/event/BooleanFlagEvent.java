/*
 * Immutable event carrying one active flag, set once when created.
 */
package app.event;

import app.i18n.AppEvent;

public final class BooleanFlagEvent implements AppEvent {
    public final boolean active;

    public BooleanFlagEvent(boolean active) {
        this.active = active;
    }
}
