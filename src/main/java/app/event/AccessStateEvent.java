package app.event;

import app.i18n.AppEvent;

/**
 * Published when the user's DCA access may have changed; the DCA screen then checks it again.
 */
public final class AccessStateEvent implements AppEvent {
}
