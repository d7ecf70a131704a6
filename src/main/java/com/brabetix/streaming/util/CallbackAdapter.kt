/*
 * One adapter class implements several callback interfaces, and each callback casts the stored
 * target to the type it needs and forwards to it, so a target of the wrong type fails with a
 * ClassCastException. Only run reads kind, to choose between a gesture path and a replay path.
 * Insets are applied as view padding and then passed to an optional consumer. A boolean event sets
 * the phone's screen orientation, Sentry options are filled from the application, and evaluate
 * builds a file-backed breadcrumb queue, returning a fallback object when the cache directory or
 * file is unavailable.
 */
package com.brabetix.streaming.util

import android.content.pm.ActivityInfo
import android.view.View

import com.brabetix.streaming.MainActivity
import com.brabetix.streaming.R
import com.brabetix.streaming.StreamingApplication
import com.brabetix.streaming.view.TableOptionSummaryView

import androidx.core.util.Consumer as ValueConsumer
import converter.BreadcrumbConverter
import app.event.BooleanEvent
import gestures.GestureScopeCallback
import androidx.core.view.OnApplyWindowInsetsListener as WindowInsetsListener
import androidx.core.view.WindowInsetsCompat as WindowInsetsWrapper
import items.ItemSource
import app.payoff.OptionSummaryFragment
import store.ItemStore

import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.ScopeCallback
import io.sentry.IScope

import java.io.File
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

import rx.functions.Action1

// Shared callback object; [kind] selects the behaviour where one interface serves several uses.
class CallbackAdapter(val target: Any?, val kind: Int):
        WindowInsetsListener,
        TableOptionSummaryView.OnBindCallback,
        ItemSource.Provider,
        io.sentry.l1_2.b_2,
        ScopeCallback,
        io.sentry.util.LazyEvaluator.Evaluator<Any>,
        Action1<Any>,
        io.sentry.Sentry.OptionsConfiguration<SentryAndroidOptions> {

    /**
     * The target must be an OptionSummaryFragment; binding just asks it to load its summary data.
     */
    override fun onBind() { (target as OptionSummaryFragment).requestSummaryData() }

    override fun configure(options: SentryAndroidOptions) {
        (target as StreamingApplication).apply {
            with (options as SentryAndroidOptions) {
                isDebug = false
                // The environment is taken from the application's app_name string resource, so it
                // needs the application itself as the target.
                environment = getString(R.string.app_name)
            }
        }
    }

    override fun c(): Any? { return (target as io.sentry.m1_2).d.m() }

    override fun call(t: Any?) {
        with (target as MainActivity) {
            val event = t as BooleanEvent
            // Acts only when the event value differs from the stored flag, so repeated events with
            // the same value leave the orientation alone.
            if (isFirstResume != event.enabled) {
                isFirstResume = event.enabled
                // On tablets the flag is still updated but the orientation is never forced.
                if (!BackgroundExecutor.isTablet(this)) {
                    if (event.enabled) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                    }
                }
            }
        }
    }

    override fun evaluate(): Any {
        val observer = target as io.sentry.cache.h_2
        val options = observer.a
        val dir = io.sentry.cache.c_2.b(options, ".scope-cache")
        // Without a cache directory nothing can be persisted, so an info line is logged and the
        // fallback object is returned instead of a queue.
        if (dir == null) {
            options.logger.log(SentryLevel.INFO, "Cache dir is not set, cannot store in scope cache")
            return io.sentry.cache.tape.a_2<Any>()
        }
        val file = File(dir, "breadcrumbs.json")
        val queue = try {
            val maxBreadcrumbs = options.maxBreadcrumbs
            val randomAccessFile = io.sentry.cache.tape.d_2.k(file)
            // If building the queue throws, the open file handle is closed before rethrowing so it
            // is not left open.
            try {
                io.sentry.cache.tape.d_2(file, randomAccessFile, maxBreadcrumbs)
            } catch (ex: Throwable) {
                randomAccessFile.close()
                throw ex
            }
        } catch (ex: IOException) { // the queue file could not be opened, so remove it and try again
            try {
                // The retry starts from a fresh file; a second IOException is logged as an error
                // and gives the fallback object.
                file.delete()
                val maxBreadcrumbs = options.maxBreadcrumbs
                val randomAccessFile = io.sentry.cache.tape.d_2.k(file)
                try {
                    io.sentry.cache.tape.d_2(file, randomAccessFile, maxBreadcrumbs)
                } catch (ex2: Throwable) {
                    randomAccessFile.close()
                    throw ex2
                }
            } catch (ex2: IOException) {
                options.logger.log(SentryLevel.ERROR, "Failed to create breadcrumbs queue", ex2)
                return io.sentry.cache.tape.a_2<Any>()
            }
        }
        // The queue is wrapped with a converter bound to the same observer, which turns stored
        // entries into breadcrumbs.
        return io.sentry.cache.tape.b_2(queue, BreadcrumbConverter(observer))
    }

    /**
     * A null view or null insets throws a NullPointerException at the !! operators.
     */
    override fun onApplyWindowInsets(v: View?, insets: WindowInsetsWrapper?): WindowInsetsWrapper {
        // 655 is the mask of inset types applied as padding
        insets!!.getInsets(655).also {
            v!!.setPadding(it.left, it.top, it.right, it.bottom)
        }

        (target as ValueConsumer<WindowInsetsWrapper>?)?.accept(insets)

        // Returning CONSUMED stops the insets from being dispatched further down the view tree.
        return WindowInsetsWrapper.CONSUMED
    }

    override fun run(scope: IScope) {
        // Kind 4 takes the gesture path; every other kind is treated as the replay path.
        when (kind) {
            4 -> {
                val listener = target as io.sentry.android.core.internal.gestures.c_2
                scope.withTransaction(GestureScopeCallback(listener, scope))
            }
            else -> {
                val strategy: io.sentry.android.replay.capture.a_2 = target as io.sentry.android.replay.capture.c0_2
                scope.setReplayId(strategy.d())
                val screen = scope.screen
                // Keeps only the text after the last dot, so "com.example.HomeActivity" becomes
                // "HomeActivity", while a name with no dot is kept whole.
                val newScreen = if (screen != null) screen.substringAfterLast('.', screen) else null
                val delegate = strategy.l
                // getAndSet swaps atomically and returns the old screen, so a task is built only
                // when the screen actually changed.
                val previous = (delegate.state as AtomicReference<Any?>).getAndSet(newScreen)
                if (previous != newScreen) {
                    val task = io.sentry.android.replay.capture.q_2(previous, newScreen,
                            delegate.scheduler as io.sentry.android.replay.capture.a_2)
                    val owner = delegate.capturer as io.sentry.android.replay.capture.a_2
                    val options = owner.a
                    // On the main thread the task is submitted to the executor; otherwise it runs
                    // inline, and any error is logged rather than thrown.
                    if (options.mainThreadChecker.isMainThread) {
                        (owner.e.value as ScheduledExecutorService)
                                .submit(io.sentry.android.replay.util.h_2(io.sentry.android.replay.capture.p_2(task),
                                        "CaptureStrategy.runInBackground"))
                    } else {
                        try {
                            task.invoke()
                        } catch (ex: Throwable) {
                            options.logger.log(SentryLevel.ERROR, "Failed to execute task CaptureStrategy.runInBackground", ex)
                        }
                    }
                }
            }
        }
    }

    override fun getItems(): Any? { return (target as ItemStore).getItems() }
}
