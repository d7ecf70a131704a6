/*
 * Wraps a blocking load() in the Future interface, so a loader runs entirely on the thread that
 * calls get. Cancellation is not supported, and isDone turns true only once a load has returned.
 */
package app.login.loader;

import app.auth2.LoginPreferences;
import app.error.TaskInterruptedException;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public abstract class AsyncLoadTask<T> implements Future<T> {

    /**
     * Set only after load returns without throwing, so a failed load leaves it false.
     */
    public boolean done;

    public AsyncLoadTask() {
        this.done = false;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean isDone() {
        return done;
    }

    /** Launch the loading operation synchronously and blocks current thread */
    public abstract LoginPreferences load() throws TaskInterruptedException;

    @Override
    public final T get() throws TaskInterruptedException {
        LoginPreferences object = load();
        this.done = true;
        return (T) object;
    }

    @Override
    public final T get(long timeout, TimeUnit unit) throws TaskInterruptedException {
        // Behaves exactly like get(): it calls load and marks the task done.
        LoginPreferences object = load();
        this.done = true;
        return (T) object;
    }

}
