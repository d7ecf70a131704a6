// Stand-in for the Android log batch processor of newer Sentry versions (not in the served
// sentry-android-core 7.14.0): it keeps the options and client it was built for; nothing is batched or sent.
package io.sentry.android.core;

import io.sentry.SentryOptions;
import io.sentry.ISentryClient;

public final class AndroidLoggerBatchProcessor implements io.sentry.logger.ILoggerBatchProcessor {
    public final SentryOptions options;
    public final ISentryClient client;

    public AndroidLoggerBatchProcessor(SentryOptions options, ISentryClient client) {
        this.options = options;
        this.client = client;
    }
}
