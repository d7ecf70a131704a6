package app.work;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * A service that runs each enqueued intent on a background thread, one after another: androidx's
 * JobIntentService under the names the services call.
 */
public abstract class QueuedWorkService extends JobIntentService {

    public static void enqueue(Context context, Class<?> cls, int jobId, Intent work) {
        enqueueWork(context, cls, jobId, work);
    }

    public abstract void onHandleIntent(Intent intent);

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        onHandleIntent(intent);
    }
}
