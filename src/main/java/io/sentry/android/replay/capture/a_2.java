// Stand-in for the session-replay capture strategy (sentry-android-replay is not served; screen recording is not
// rebuilt): a the options, e the executor its background work runs on, l the screen it last reported (a
// ValueHolder over this strategy), d() the id of the replay being captured.
package io.sentry.android.replay.capture;

import app.session.ValueHolder;
import io.sentry.SentryOptions;
import io.sentry.protocol.SentryId;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class a_2 {
    public final SentryOptions a;
    public final kotlin.Lazy<ScheduledExecutorService> e = kotlin.LazyKt.lazy(Executors::newSingleThreadScheduledExecutor);
    public final ValueHolder l = new ValueHolder(this, this);

    protected a_2(SentryOptions options) {
        a = options;
    }

    public abstract SentryId d();

    /** The replay segment being recorded; -1 when none. */
    public int currentSegment = -1;

    public void h(int segment) {
        currentSegment = segment;
    }
}
