// Stand-in for a shrunk Sentry holder whose a_5 is the Context app.ui.ActionHandler's runtime callback reads.
package io.sentry.android.core;

public final class k0_2 {
    public Object a_5;
}
