// Stand-in for Play Services Tasks (not served by the registries here), written from its callers:
// turns the result of a task that succeeded into the next task.
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
