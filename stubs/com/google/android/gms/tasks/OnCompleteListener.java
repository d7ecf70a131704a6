// Stand-in for Play Services Tasks (not served by the registries here), written from its callers:
// told when a task has finished, with or without success.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
