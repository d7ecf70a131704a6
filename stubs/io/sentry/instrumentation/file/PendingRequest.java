// The app's own holder that the code names under this library package (the served Sentry has no such class): the
// screener request executor parks a call in it (the method, the request source, the callback and the executor) while
// a fresh token is fetched.
package io.sentry.instrumentation.file;

public final class PendingRequest {
    public final Object method;
    public final Object source;
    public final Object callback;
    public final Object executor;

    public PendingRequest(Object method, Object source, Object callback, Object executor) {
        this.method = method;
        this.source = source;
        this.callback = callback;
        this.executor = executor;
    }
}
