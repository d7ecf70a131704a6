package com.brabetix.streaming.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool for work that must stay off the main thread (startup, login storage, list
 * refreshes). Created once, on first use; instances are only handed on as a marker of that pool.
 */
public final class BackgroundExecutor {

    public static ExecutorService executor;

    public static synchronized void ensureInitialized() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
    }
}
