// Stand-in for the Android metrics batch processor of newer Sentry versions (not in the served
// sentry-android-core 7.14.0): it keeps the options and client it was built for; nothing is batched or sent.
package io.sentry.android.core;

import io.sentry.SentryOptions;
import io.sentry.ISentryClient;

public final class AndroidMetricsBatchProcessor implements io.sentry.metrics.IMetricsBatchProcessor {
    public final SentryOptions options;
    public final ISentryClient client;

    public AndroidMetricsBatchProcessor(SentryOptions options, ISentryClient client) {
        this.options = options;
        this.client = client;
    }
}
