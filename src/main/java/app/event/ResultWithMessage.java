/*
 * Immutable event pairing a NetworkMode result with a message text, both fixed at construction.
 */
package app.event;

import app.i18n.AppEvent;
import app.trading.NetworkMode;

public final class ResultWithMessage implements AppEvent {
    public final NetworkMode result;
    public final String message;

    public ResultWithMessage(NetworkMode result, String message) {
        this.result = result;
        this.message = message;
    }
}
