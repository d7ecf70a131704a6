/*
 * Single shared instance holding one AppEvent that callers set and read directly.
 */
package app.event;

import app.i18n.AppEvent;

public final class PendingEventHolder {
    public static final PendingEventHolder instance = new PendingEventHolder();

    public AppEvent event;
}
