// Stand-in for the shrunk Sentry metrics-processor factory (not in the served sentry 7.14.0): a builds the
// batch processor for the given options and client.
package io.sentry.metrics;

import io.sentry.SentryOptions;
import io.sentry.ISentryClient;

public interface b_2 {
    a_2 a(SentryOptions options, ISentryClient client);
}
