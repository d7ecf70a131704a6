/*
 * Immutable event carrying two int values, first and second, both set once at construction.
 */
package app.event;

import app.i18n.AppEvent;

public final class IntPairEvent implements AppEvent {
    public final int first;
    public final int second;

    public IntPairEvent(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
