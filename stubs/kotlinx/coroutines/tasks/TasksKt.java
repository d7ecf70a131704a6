// Stand-in for the shrunk Play-services-task bridge of kotlinx-coroutines (kotlinx-coroutines-play-services is
// not served): b completes the deferred with the finished task's failure or result (the
// stand-in Task has no cancelled state).
package kotlinx.coroutines.tasks;

import com.google.android.gms.tasks.Task;
import kotlinx.coroutines.CompletableDeferred;

public final class TasksKt {
    private TasksKt() {}

    @SuppressWarnings("unchecked")
    public static void b(CompletableDeferred<?> deferred, Task<?> task) {
        Exception e = task.getException();
        if (e != null) {
            deferred.completeExceptionally(e);
        } else {
            ((CompletableDeferred<Object>) deferred).complete(task.getResult());
        }
    }
}
