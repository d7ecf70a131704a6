// Stand-in for a shrunk Sentry holder whose d is the Context app.ui.CallbackAdapter's runtime callback reads.
package io.sentry.android.core;

public final class z_2 {
    public Object d;
}
