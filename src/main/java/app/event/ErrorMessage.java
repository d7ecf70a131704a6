/*
 * Immutable event with a title and a message. The one-argument constructor defaults the title to
 * "Error!".
 */
package app.event;

import app.i18n.AppEvent;

public final class ErrorMessage implements AppEvent {
    public final String title;
    public final String message;

    public ErrorMessage(String message) {
        this("Error!", message);
    }

    public ErrorMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
