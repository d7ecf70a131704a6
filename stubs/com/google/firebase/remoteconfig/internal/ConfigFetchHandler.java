// Stand-in for Firebase Remote Config's fetch handler (not served here), with only what app.ui.MultiCallback names:
// b is the step after the values are stored, which completes with the fetch response.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ConfigFetchHandler {
    public static Task<FetchResponse> b(FetchResponse response, ConfigContainer stored) {
        TaskCompletionSource<FetchResponse> source = new TaskCompletionSource<>();
        source.setResult(response);
        return source.getTask();
    }

    public static class FetchResponse {
    }
}
