/*
 * Immutable event wrapping a single Intent supplied at construction.
 */
package app.event;

import android.content.Intent;

import app.i18n.AppEvent;

public final class IntentEvent implements AppEvent {
    public final Intent intent;

    public IntentEvent(Intent intent) {
        this.intent = intent;
    }
}
