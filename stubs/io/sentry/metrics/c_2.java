// Stand-in for the shrunk Sentry metrics batch processor of newer Sentry versions (not in the served 7.14.0) as
// its shutdown task reads it: d the options, l the executor that sends the batches (l.a closes it, waiting at most
// the given milliseconds). Nothing is batched or sent.
package io.sentry.metrics;

import io.sentry.ISentryExecutorService;
import io.sentry.SentryOptions;

public final class c_2 implements a_2 {
    public final SentryOptions d;
    public final Executor l;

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
