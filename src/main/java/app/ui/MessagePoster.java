/*
 * Posts a message to the screener detail fragment's handler, wrapped in a UiRunnable of kind 0.
 */
package app.ui;

public final class MessagePoster {
    public final ScreenerDetailFragment owner;

    public MessagePoster(ScreenerDetailFragment owner) {
        this.owner = owner;
    }

    public final void showMessage(final String message) {
        this.owner.handler.post(new UiRunnable(0, this, message));
    }
}
