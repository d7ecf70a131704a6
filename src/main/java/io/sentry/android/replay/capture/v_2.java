// Stand-in for the session replay strategy under its shrunk name (sentry-android-replay is not served): the kind of
// capture strategy whose stop app.ui.UiRunnable (mode 4) finishes by resetting the segment.
package io.sentry.android.replay.capture;

import io.sentry.SentryOptions;

public abstract class v_2 extends a_2 {
    protected v_2(SentryOptions options) {
        super(options);
    }
}
