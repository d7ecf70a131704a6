/*
 * Gives a clock aligned to the server. getServerCalendar sets one shared Calendar to the device
 * time plus timezoneOffset plus serverOffset. The constructor sets both offsets first, and
 * TimeSyncCallback overwrites them after each sync reply and reschedules syncTask on the shared
 * background scheduler.
 */
package com.brabetix.streaming.util;

import app.alert.UiActionRunnable;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.ScheduledExecutorService;

public final class ServerClock {
    public static final ServerClock instance = new ServerClock();
    public final Calendar calendar;
    public final ScheduledExecutorService executor;
    public long serverOffset;
    public final UiActionRunnable syncTask;
    public final TimeZone timeZone;
    public long timezoneOffset;

    public ServerClock() {
        timeZone = TimeZone.getTimeZone("GMT+7");
        calendar = Calendar.getInstance();
        // The background scheduler must be initialized before its field is read, otherwise
        // executor could be null.
        BackgroundExecutor.ensureInitialized();
        executor = BackgroundExecutor.scheduler;
        syncTask = new UiActionRunnable(this, 2);
        timezoneOffset = Calendar.getInstance().getTimeInMillis()
                - Calendar.getInstance(timeZone).getTimeInMillis();
        serverOffset = 0L;
    }

    /**
     * The method returns the single shared Calendar, so each call also changes the time held by
     * any earlier caller.
     */
    public synchronized Calendar getServerCalendar() {
        calendar.setTimeInMillis(System.currentTimeMillis() + timezoneOffset + serverOffset);
        return calendar;
    }
}
