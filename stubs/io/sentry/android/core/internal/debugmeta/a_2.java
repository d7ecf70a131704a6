// Stand-in for a holder that the code names under this library package but that the served Sentry does not have:
// two values (e, f) kept for later, and the kind of use it was made for.
package io.sentry.android.core.internal.debugmeta;

public final class a_2 {
    public final int kind;
    public Object e;
    public Object f;

    public a_2(int kind) {
        this.kind = kind;
    }

    public a_2(Object e, Object f, int kind) {
        this.e = e;
        this.f = f;
        this.kind = kind;
    }
}
