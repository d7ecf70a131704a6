// Holder that the code names under this library package but that no served library has: a screen capture waiting
// for the storage permission (the activity, the view to capture, the text to show when it is saved).
package com.google.firebase.remoteconfig.internal;

public final class PendingScreenCapture {
    public final Object activity;
    public final Object view;
    public final Object alertText;

    public PendingScreenCapture(Object activity, Object view, Object alertText) {
        this.activity = activity;
        this.view = view;
        this.alertText = alertText;
    }
}
