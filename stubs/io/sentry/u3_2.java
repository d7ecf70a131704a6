// Stand-in for the shrunk Sentry app-start profiling options: the served io.sentry.SentryAppStartProfilingOptions,
// built from the options and the sampling decision as the served Sentry builds it (that constructor is
// package-private), and written out by it.
package io.sentry;

import java.io.IOException;

public final class u3_2 implements JsonSerializable {
    private final SentryAppStartProfilingOptions options;

    public u3_2(SentryOptions sentryOptions, TracesSamplingDecision decision) {
        this.options = new SentryAppStartProfilingOptions(sentryOptions, decision);
    }

    @Override
    public void serialize(ObjectWriter writer, ILogger logger) throws IOException {
        options.serialize(writer, logger);
    }
}
