// Stand-in for Sentry's log-processor factory of newer Sentry versions (not in the served sentry 7.14.0): create
// builds the batch processor for the given options and client.
package io.sentry.logger;

import io.sentry.SentryOptions;
import io.sentry.ISentryClient;

public interface ILoggerBatchProcessorFactory {
    ILoggerBatchProcessor create(SentryOptions options, ISentryClient client);
}
