// Stand-in for Play Services Tasks (not served by the registries here), written from its callers:
// turns a finished task into the result of the next one.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
