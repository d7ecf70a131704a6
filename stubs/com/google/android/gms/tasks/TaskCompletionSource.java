// Stand-in for Play Services Tasks (not served by the registries here), written from its callers:
// the side that finishes a task: setResult or setException, once.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() { return task; }

    public void setResult(TResult result) {
        if (!trySetResult(result)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetResult(TResult result) { return task.finish(result, null); }

    public void setException(Exception e) {
        if (!trySetException(e)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetException(Exception e) { return task.finish(null, e); }

    private static final class TaskImpl<T> extends Task<T> {
        private final Object lock = new Object();
        private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
        private boolean complete;
        private T result;
        private Exception exception;

        boolean finish(T value, Exception e) {
            List<OnCompleteListener<T>> toCall;
            synchronized (lock) {
                if (complete) return false;
                complete = true;
                result = value;
                exception = e;
                toCall = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (OnCompleteListener<T> l : toCall) post(l);
            return true;
        }

        private void post(OnCompleteListener<T> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        }

        @Override public boolean isComplete() { synchronized (lock) { return complete; } }
        @Override public boolean isSuccessful() { synchronized (lock) { return complete && exception == null; } }

        @Override public T getResult() {
            synchronized (lock) {
                if (!complete) throw new IllegalStateException("Task is not yet complete");
                if (exception != null) throw new RuntimeException(exception);
                return result;
            }
        }

        @Override public Exception getException() { synchronized (lock) { return exception; } }

        @Override public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            synchronized (lock) {
                if (!complete) { listeners.add(listener); return this; }
            }
            post(listener);
            return this;
        }

        @Override public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
            return addOnCompleteListener(t -> { if (t.isSuccessful()) listener.onSuccess(t.getResult()); });
        }

        @Override public <R> Task<R> continueWith(Continuation<T, R> continuation) {
            TaskCompletionSource<R> next = new TaskCompletionSource<>();
            addOnCompleteListener(t -> {
                try { next.setResult(continuation.then(t)); } catch (Exception e) { next.setException(e); }
            });
            return next.getTask();
        }

        @Override public <R> Task<R> onSuccessTask(SuccessContinuation<T, R> continuation) {
            TaskCompletionSource<R> next = new TaskCompletionSource<>();
            addOnCompleteListener(t -> {
                if (!t.isSuccessful()) { next.setException(t.getException()); return; }
                try {
                    continuation.then(t.getResult()).addOnCompleteListener(r -> {
                        if (r.isSuccessful()) next.setResult(r.getResult()); else next.setException(r.getException());
                    });
                } catch (Exception e) {
                    next.setException(e);
                }
            });
            return next.getTask();
        }
    }
}
