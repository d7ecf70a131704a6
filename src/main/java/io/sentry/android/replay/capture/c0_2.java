// Stand-in for the session-replay strategy that records while the session runs (see a_2).
package io.sentry.android.replay.capture;

import io.sentry.SentryOptions;

public abstract class c0_2 extends a_2 {
    protected c0_2(SentryOptions options) {
        super(options);
    }
}
