// Stand-in for Sentry's metrics batch processor interface of newer Sentry versions (not in the served sentry
// 7.14.0), as IMetricsBatchProcessorFactory.create builds it; the app only hands it back.
package io.sentry.metrics;

public interface IMetricsBatchProcessor {
}
