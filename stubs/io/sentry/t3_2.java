// Stand-in for the shrunk io.sentry.Sentry as the app-start profiling tasks read it (the served Sentry has neither
// member): e is the charset of the profiling config file and f the time this class was loaded (old profiling traces
// are swept against it).
package io.sentry;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class t3_2 {

    public static final Charset e = StandardCharsets.UTF_8;
    public static final long f = System.currentTimeMillis();
}
