// Stand-in for Play Services Tasks (not served by the registries here), written from its callers:
// told the result of a task that succeeded.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
