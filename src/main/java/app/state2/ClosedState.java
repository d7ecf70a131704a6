/*
 * An AppEvent with no fields, told apart from others only by its type.
 */
package app.state2;

import app.i18n.AppEvent;

public final class ClosedState implements AppEvent {
}
