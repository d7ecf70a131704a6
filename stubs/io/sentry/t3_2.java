// Stand-in for the shrunk io.sentry.Sentry entry points that the code calls under this name: a captures an
// exception with a scope callback, d().u records a message, e is the charset of the profiling config file and
// f the time this class was loaded (old profiling traces are swept against it). Hands on to the served Sentry.
package io.sentry;

import io.sentry.protocol.SentryId;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class t3_2 {

    public static final Charset e = StandardCharsets.UTF_8;
    public static final long f = System.currentTimeMillis();

    private static final t3_2 current = new t3_2();

    public static SentryId a(Throwable throwable, ScopeCallback callback) {
        return Sentry.captureException(throwable, callback);
    }

    public static t3_2 d() {
        return current;
    }

    public SentryId u(String message) {
        return Sentry.captureMessage(message);
    }
}
