// Stand-in for Firebase Remote Config (not served by the registries here), with only what app.ui.DelegatingCallback
// names: b is the activate step that follows a fetch. Nothing is fetched from any server, so nothing is activated.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseRemoteConfig {
    public static Task<Boolean> b(FirebaseRemoteConfig config, Task fetched) {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        source.setResult(false);
        return source.getTask();
    }
}
