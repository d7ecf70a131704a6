/*
 * Mutable event carrying an activity result code and its returned Intent.
 */
package app.event;

import android.content.Intent;

import app.i18n.AppEvent;

public final class ActivityResultEvent implements AppEvent {
    public int resultCode;
    public Intent data;
}
