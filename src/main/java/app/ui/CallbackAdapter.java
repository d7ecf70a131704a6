/*
 * Adapts a single stored target object to several callback interfaces, and each callback method
 * casts target to the type it needs. The object given to the constructor therefore decides which
 * of these methods can run without a ClassCastException.
 */
package app.ui;

import io.sentry.ILogger;

import rx.functions.Action1;

public final class CallbackAdapter implements io.sentry.util.runtime.IRuntimeManager.IRuntimeManagerCallback, io.sentry.util.LazyEvaluator.Evaluator<Object>,
        app.stream.ValueStream.Listener, util.subscription.SubjectHolder.ValueListener, Action1 {

    public final Object target;

    /**
     * Only the logger is kept; evaluate() later hands it to the class-availability check.
     */
    public CallbackAdapter(io.sentry.android.core.LoadClass classLoader, ILogger logger) {
        this.target = logger;
    }

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onValue(Object value) {
        ((app.dialog3.ChangePasswordDialog) target).validateVerifyPassword((String) value);
    }

    /**
     * Forwards the value unchanged to a ValueListener target, so wrapping another listener adds
     * one hop with no change.
     */
    @Override
    public void call(Object value) {
        ((util.subscription.SubjectHolder.ValueListener) target).onValue(value);
    }

    @Override
    public Object evaluate() {
        // Returns a Boolean telling whether FrameMetricsAggregator can be loaded, with the stored
        // logger used for reporting.
        return new io.sentry.android.core.LoadClass().isClassAvailable("androidx.core.app.FrameMetricsAggregator", (ILogger) target);
    }

    @Override
    public Object run() {
        return io.sentry.android.core.o0.a(((io.sentry.android.core.z_2) target).d);
    }
}
