// Holder that the code names under this library package but that no served library has: a screen capture waiting
// for the storage permission (d the activity, e the view to capture, f the text to show when it is saved).
package com.google.firebase.remoteconfig.internal;

public final class h_2 {
    public final Object d;
    public final Object e;
    public final Object f;

    public h_2(Object d, Object e, Object f) {
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
