// Stand-in for a shrunk three-value holder that the code names in this Sentry package (the served Sentry has no
// such class): the quote list's section header binding, d the root, e the arrow image and f the title.
package io.sentry.android.replay.capture;

public final class j {
    public final Object d;
    public final Object e;
    public final Object f;

    public j(Object d, Object e, Object f) {
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
