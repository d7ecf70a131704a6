// Stand-in for Sentry's metrics batch processor of newer Sentry versions (not in the served 7.14.0) as its
// shutdown task reads it: the options and the executor service that sends the batches (closed with the options'
// shutdown timeout). Nothing is batched or sent.
package io.sentry.metrics;

import io.sentry.ISentryExecutorService;
import io.sentry.SentryOptions;

public final class MetricsBatchProcessor implements IMetricsBatchProcessor {
    public final SentryOptions options;
    public final ISentryExecutorService executorService;

    public MetricsBatchProcessor(SentryOptions options, ISentryExecutorService executorService) {
        this.options = options;
        this.executorService = executorService;
    }
}
