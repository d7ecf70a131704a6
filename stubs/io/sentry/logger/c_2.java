// Stand-in for the shrunk Sentry log batch processor as its shutdown task reads it: d the options, l the
// executor that sends the batches (l.a closes it, waiting at most the given milliseconds). Built by the
// processor factory (io.sentry.logger.b_2) from options and client, it makes its own executor.
package io.sentry.logger;

import io.sentry.ISentryExecutorService;
import io.sentry.SentryOptions;

public final class c_2 implements a_2 {
    public final SentryOptions d;
    public final Executor l;

    public c_2(SentryOptions options, io.sentry.ISentryClient client) {
        this(options, new io.sentry.SentryExecutorService());
    }

    public c_2(SentryOptions options, ISentryExecutorService executor) {
        d = options;
        l = new Executor(executor);
    }

    public static final class Executor {
        private final ISentryExecutorService service;

        Executor(ISentryExecutorService service) {
            this.service = service;
        }

        public void a(long timeoutMillis) {
            service.close(timeoutMillis);
        }
    }
}
