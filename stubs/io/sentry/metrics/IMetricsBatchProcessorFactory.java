// Stand-in for Sentry's metrics-processor factory of newer Sentry versions (not in the served sentry 7.14.0):
// create builds the batch processor for the given options and client.
package io.sentry.metrics;

import io.sentry.SentryOptions;
import io.sentry.ISentryClient;

public interface IMetricsBatchProcessorFactory {
    IMetricsBatchProcessor create(SentryOptions options, ISentryClient client);
}
