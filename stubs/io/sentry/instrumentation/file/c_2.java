// Stand-in for a shrunk four-value holder (Kotlin-style quadruple) that the app reuses: the screener request
// executor parks a call in it (a the method, b the request source, c the callback, d the executor) while a
// fresh token is fetched.
package io.sentry.instrumentation.file;

public final class c_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;

    public c_2(Object a, Object b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
