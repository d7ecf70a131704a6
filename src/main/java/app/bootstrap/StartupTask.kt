package app.bootstrap

import java.util.concurrent.Executor

/**
 * A piece of start-up work that DispatchRunnable (kind 0) hands to its [runner]; the runner then
 * calls [run] (through com.google.firebase.perf.config.a_2, kind 4).
 */
class StartupTask(val runner: Executor, private val work: Runnable) {
    fun run() {
        work.run()
    }
}
