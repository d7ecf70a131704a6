/*
 * A field-less AppEvent whose meaning comes solely from its class.
 */
package app.state2;

import app.i18n.AppEvent;

public final class EmptyState implements AppEvent {
}
