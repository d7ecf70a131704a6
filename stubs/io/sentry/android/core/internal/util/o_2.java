// Stand-in for the shrunk Sentry frame-metrics collector as the tasks that add and remove its window listener read
// it (the served SentryFrameMetricsCollector keeps these members private): e the tracked windows, f the logger, l the
// handler the listener runs on, p the build info, q the frame-metrics listener. Nothing in the app creates one.
package io.sentry.android.core.internal.util;

import android.os.Handler;
import android.view.Window;

import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.android.core.BuildInfoProvider;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class o_2 {
    public final Set<Window> e = new CopyOnWriteArraySet<>();
    public final Logger f;
    public final Handler l;
    public final BuildInfoProvider p;
    public final Window.OnFrameMetricsAvailableListener q;

    public o_2(ILogger logger, BuildInfoProvider buildInfo, Window.OnFrameMetricsAvailableListener listener, Handler handler) {
        f = new Logger(logger);
        p = buildInfo;
        q = listener;
        l = handler;
    }

    public static final class Logger {
        private final ILogger logger;

        Logger(ILogger logger) {
            this.logger = logger;
        }

        public void b(SentryLevel level, String message, Throwable error) {
            logger.log(level, message, error);
        }
    }
}
