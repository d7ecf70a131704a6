/*
 * Handles the reply to a server-time request for a ServerClock. A failed call, a non-success
 * response or a body that cannot be parsed sets serverOffset to zero and schedules syncTask again
 * after 10 seconds. On success the second "|"-separated field is read as the server time in
 * milliseconds, and both offsets are stored on the clock. requestTime, the moment the request went
 * out, is used to judge how long the round trip took.
 */
package com.brabetix.streaming.util;

import app.alert.UiActionRunnable;
import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeSyncCallback implements HttpCallback {
    public final ServerClock clock;
    public final long requestTime;

    public TimeSyncCallback(ServerClock clock, long requestTime) {
        this.clock = clock;
        this.requestTime = requestTime;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        ServerClock c = clock;
        c.serverOffset = 0L;
        c.executor.schedule(clock.syncTask, 10L, TimeUnit.SECONDS);
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        ServerClock c = clock;
        UiActionRunnable syncRunnable = c.syncTask;
        ScheduledExecutorService executor = c.executor;

        // The arrival time is captured before the body is read, so parsing time does not count
        // toward the round trip.
        long t2 = System.currentTimeMillis();

        if (!response.successful) {
            c.serverOffset = 0L;
            executor.schedule(syncRunnable, 10L, TimeUnit.SECONDS);
            return;
        }

        try {
            String[] parts = response.body.string().split("\\|");
            Calendar cal = Calendar.getInstance(c.timeZone);
            long t1 = cal.getTimeInMillis();
            c.timezoneOffset = t2 - t1;
            // A body with no "|" throws ArrayIndexOutOfBoundsException, which the catch below
            // turns into a reset and retry.
            long serverTime = Long.parseLong(parts[1]);
            c.serverOffset = serverTime - t1;
            // The new offset is kept either way, but a round trip longer than one second triggers
            // another sync after 10 seconds. For example, sent at 1000 and answered at 2500 is
            // 1500 ms, so a retry is scheduled.
            if (t2 - requestTime > 1000L) {
                executor.schedule(syncRunnable, 10L, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            c.serverOffset = 0L;
            executor.schedule(syncRunnable, 10L, TimeUnit.SECONDS);
        }
    }
}
