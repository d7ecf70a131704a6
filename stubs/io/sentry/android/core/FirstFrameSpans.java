// Stand-in for what Sentry's ActivityLifecycleIntegration does once an activity's first frame is drawn (the served
// sentry-android-core keeps that step private): the time-to-initial-display span is measured and finished, and a
// time-to-full-display span that has already finished is moved to the same end and measured too.
package io.sentry.android.core;

import io.sentry.ISpan;
import io.sentry.MeasurementUnit;
import io.sentry.Sentry;
import io.sentry.SentryDate;
import io.sentry.SpanStatus;
import io.sentry.protocol.MeasurementValue;

import java.util.concurrent.TimeUnit;

public final class FirstFrameSpans {
    private FirstFrameSpans() {
    }

    public static void onFirstFrameDrawn(ISpan ttfdSpan, ISpan ttidSpan) {
        if (ttidSpan == null || ttidSpan.isFinished()) {
            return;
        }
        SentryDate endDate = Sentry.getCurrentHub().getOptions().getDateProvider().now();
        long durationMillis = TimeUnit.NANOSECONDS.toMillis(endDate.diff(ttidSpan.getStartDate()));
        ttidSpan.setMeasurement(MeasurementValue.KEY_TIME_TO_INITIAL_DISPLAY, durationMillis, MeasurementUnit.Duration.MILLISECOND);
        if (ttfdSpan != null && ttfdSpan.isFinished()) {
            ttfdSpan.updateEndDate(endDate);
            ttidSpan.setMeasurement(MeasurementValue.KEY_TIME_TO_FULL_DISPLAY, durationMillis, MeasurementUnit.Duration.MILLISECOND);
        }
        ttidSpan.finish(ttidSpan.getStatus() != null ? ttidSpan.getStatus() : SpanStatus.OK, endDate);
    }
}
