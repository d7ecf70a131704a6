/*
 * Another AppEvent without data, recognised only by its class type.
 */
package app.state2;

import app.i18n.AppEvent;

public final class IdleState implements AppEvent {
}
