// Stand-in for Sentry's log batch processor interface of newer Sentry versions (not in the served sentry 7.14.0),
// as ILoggerBatchProcessorFactory.create builds it; the app only hands it back.
package io.sentry.logger;

public interface ILoggerBatchProcessor {
}
