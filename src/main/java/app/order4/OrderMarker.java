/*
 * Carries no data: an AppEvent whose only content is its class.
 */
package app.order4;

import app.i18n.AppEvent;

public final class OrderMarker implements AppEvent {

}
