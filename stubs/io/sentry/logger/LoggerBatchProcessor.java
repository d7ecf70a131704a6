// Stand-in for Sentry's log batch processor of newer Sentry versions (not in the served sentry 7.14.0) as its
// shutdown task reads it: the options and the executor service that sends the batches (closed with the options'
// shutdown timeout). Built by the processor factory (ILoggerBatchProcessorFactory) from options and client, it
// makes its own executor service.
package io.sentry.logger;

import io.sentry.ISentryExecutorService;
import io.sentry.SentryOptions;

public final class LoggerBatchProcessor implements ILoggerBatchProcessor {
    public final SentryOptions options;
    public final ISentryExecutorService executorService;

    public LoggerBatchProcessor(SentryOptions options, io.sentry.ISentryClient client) {
        this(options, new io.sentry.SentryExecutorService());
    }

    public LoggerBatchProcessor(SentryOptions options, ISentryExecutorService executorService) {
        this.options = options;
        this.executorService = executorService;
    }
}
