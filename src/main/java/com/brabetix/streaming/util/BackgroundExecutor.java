package com.brabetix.streaming.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The shared pool for work that must stay off the main thread (startup, login storage, list
 * refreshes). Created once, on first use; instances are only handed on as a marker of that pool.
 */
public final class BackgroundExecutor {

    public static ExecutorService executor;
    /** For timed work, such as ServerClock's periodic time sync. */
    public static ScheduledExecutorService scheduler;

    /** The order-status page (PortfolioOrderFragment) that confirmed order changes go back to. */
    public static Object primaryListener, secondaryListener;

    public static synchronized void ensureInitialized() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
    }

    /** True on a large or extra-large screen, where screens keep their orientation. */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
