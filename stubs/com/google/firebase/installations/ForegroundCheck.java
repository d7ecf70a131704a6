// Stand-in for a shrunk Firebase helper task (not served by the registries here), written from its one caller:
// StreamingFirebaseMessagingService submits ForegroundCheck(service, 1) to a background executor and reads the result as
// whether the app is in the foreground (then the message goes to the in-app listeners, else to the system tray).
package com.google.firebase.installations;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.concurrent.Callable;

public final class ForegroundCheck implements Callable<Boolean> {
    private final Context context;

    public ForegroundCheck(Context context, int kind) {
        this.context = context;
    }

    /** True when this app's process is the foreground one. */
    @Override
    public Boolean call() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && context.getPackageName().equals(process.processName)) {
                return true;
            }
        }
        return false;
    }
}
