/*
 * Dispatches on taskType to one of seven small jobs, casting target and argument to the types each
 * branch uses. Values 0 to 5 are fixed, and any other value runs the last branch. Three branches
 * wrap their work in ErrorHandler.isCrashing and handleThrowable keyed on a class. For those, a
 * class already marked as crashing has its step skipped, and a new throwable is reported instead
 * of thrown.
 */
package app.alert

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.buysell.BuySellFragment
import app.codeless.EditTextObserver
import app.event.ErrorMessage
import com.facebook.appevents.InternalAppEventsLogger as EventLogger
import com.facebook.appevents.codeless.CodelessLoggingEventListener as IndexingEventSender
import app.message.RealtimeDispatcher
import com.facebook.appevents.iap.InAppPurchaseAutoLogger as PurchaseLoggingManager
import app.crashguard.CrashGuard as ErrorHandler
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector
import com.google.firebase.perf.util.Timer
import com.brabetix.streaming.R
import java.io.IOException

class TaskRunnable2(val taskType: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when {
            taskType == 0 -> {
                val callback = target as PortInfoCallback
                val exception = argument as IOException
                // This branch reacts only while dataLoaded2 is set. A message exactly equal to
                // Canceled publishes nothing, but loading is still cleared either way.
                if (callback.owner.dataLoaded2) {
                    val message = exception.message
                    if (("Canceled" != message)) {
                        val `object` =
                            callback.owner.streamClient.helper as RealtimeDispatcher
                        `object`.publishEvent(
                            ErrorMessage(
                                callback.owner.getString(
                                    R.string.msg_connection_error_try_again
                                )
                            )
                        )
                    }
                    callback.owner.setLoading(false)
                }
            }

            taskType == 1 -> {
                // Passes the collector and the timer to the static MemoryGaugeCollector.b.
                MemoryGaugeCollector.b(target as MemoryGaugeCollector, argument as Timer)
            }

            taskType == 2 -> {
                val context = argument as Context
                // target is not read in this branch; only the Context in argument is passed to
                // startIapLogging.
                if (!ErrorHandler.isCrashing((PurchaseLoggingManager::class.java))) {
                    try {
                        val str = context.getPackageName()
                        PurchaseLoggingManager.startIapLogging(context)
                    } catch (e: Throwable) {
                        ErrorHandler.handleThrowable(e, PurchaseLoggingManager::class.java)
                    }
                }
            }

            taskType == 3 -> {
                val holder = target as io.sentry.android.core.b_2
                val activity = argument as Activity
                // Calls b with the activity on the result of a() on holder's field a.
                holder.a.a().b(activity)
            }

            taskType == 4 -> {
                val task = target as app.buysell.BuySellEquityFragment.PortfolioQueryListener
                // Recalculates only when shouldUpdate is set at the moment this runs.
                if (task.shouldUpdate) task.outer.updateCalculator()
            }

            taskType == 5 -> {
                val view = target as View
                val e = argument as EditTextObserver
                if (!ErrorHandler.isCrashing((EditTextObserver::class.java))) {
                    try {
                        // Views that are not EditText are ignored without error.
                        if (view is EditText) {
                            e.observe(view)
                        }
                    } catch (th: Throwable) {
                        ErrorHandler.handleThrowable(th, EditTextObserver::class.java)
                    }
                }
            }

            else -> {
                val key = target as String
                val parames = argument as Bundle
                if (!ErrorHandler.isCrashing((IndexingEventSender::class.java))) {
                    try {
                        // A new logger is built on every run with a null second argument, and it
                        // logs key with the given Bundle. Failures are reported against
                        // IndexingEventSender, the same class checked above.
                        val appEventsLoggerImpl: EventLogger =
                            EventLogger(
                                com.facebook.FacebookSdk.getApplicationContext(), (null as String?)
                            )
                        appEventsLoggerImpl.logEvent(key, parames)
                    } catch (th: Throwable) {
                        ErrorHandler.handleThrowable(th, IndexingEventSender::class.java)
                    }
                }
            }
        }
    }
}
