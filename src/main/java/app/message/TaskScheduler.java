/*
 * Runs tasks on a single-thread scheduled executor and tracks their futures in the pending map by
 * TaskKey, so a task can be cancelled by its tag and code.
 */
package app.message;

import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TaskScheduler {
    public final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    public final HashMap pending = new HashMap();
    public final HttpClientHolder client;

    public TaskScheduler(HttpClientHolder httpClientHolder) {
        this.client = httpClientHolder;
    }

    /**
     * Builds an equal TaskKey to find the future, removes it and cancels it, interrupting it if it
     * is running. An unknown key does nothing, and any throwable is printed rather than rethrown.
     */
    public final void cancelTask(int i, String str) {
        HashMap map = this.pending;
        try {
            TaskKey taskKey = new TaskKey(str, i);
            ScheduledFuture scheduledFuture = (ScheduledFuture) map.get(taskKey);
            if (scheduledFuture != null) {
                map.remove(taskKey);
                scheduledFuture.cancel(true);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
