/*
 * Runs one action chosen by the integer type, casting the single untyped payload to the class that
 * action expects, so each type must be paired with a payload of the matching class or the cast
 * throws. Types 0 and 1 pass work on to a new executor or to the payload's handler. Types 2 to 6
 * call straight into the payload or its class, and type 7 scans an activity's views. Every other
 * value finishes a criteria-settings change. Runs share no state, though the last branch also
 * writes through the data cache from Session.getInstance().
 */
package app.task

import app.alert.BidsFragment
import app.alert.BidsTask
import app.alert.FundPortfolioCallback
import android.app.Activity
import android.content.Context
import android.view.View
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.transport.TransportManager
import alert.criteria.StockSummaryCriteriaFragment
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import java.io.IOException
import java.lang.ref.Reference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import app.session2.Session

/**
 * Runnable that performs one of several tasks on [payload], chosen by [type].
 */
class DispatchRunnable(@JvmField val payload: Any?, @JvmField val type: Int)
    : Runnable {

    override fun run() {
        when(type) {
            0 -> {
                // A null payload or one of another class makes this cast throw, and the same holds
                // for every branch below.
                val pif = payload as Context
                // A new executor is built on every run: with zero core threads, at most one thread
                // and zero keep-alive, its single worker starts for the queued task and ends once
                // the queue is empty.
                val networkDelayChecker =
                ThreadPoolExecutor(0, 1, 0,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                )

                networkDelayChecker.execute(ContextTask(pif, 0))
            }
            1 -> {
                val s = payload as BidsFragment
                // Posting defers BidsTask to the thread behind the fragment's mainHandler instead
                // of running it on this thread.
                s.mainHandler.post(BidsTask(s, 0))
            }
            2 ->{
                val callback = payload as FundPortfolioCallback
                val owner = callback.owner
                owner.setLoading(false)
            }
            3 -> {
                AppStartTrace.b(payload as AppStartTrace)
            }
            4 -> {
                val transportManager = payload as TransportManager
                TransportManager.a(transportManager)
            }
            5 -> {

                // Call configured observers
                val options = payload as SentryOptions

                // Every registered options observer receives the same current values, so each one
                // mirrors the options as they stand when this runs.
                for (observer in options.getOptionsObservers()) {
                    observer.setRelease(options.getRelease())
                    observer.setProguardUuid(options.getProguardUuid())
                    observer.setSdkVersion(options.getSdkVersion())
                    observer.setDist(options.getDist())
                    observer.setEnvironment(options.getEnvironment())
                    observer.setTags(options.getTags())
                    observer.setReplayErrorSampleRate(options.getExperimental().getSessionReplay().getErrorSampleRate())
                }

                // Only the first scope observer of class h_2 is handled; if none is registered the
                // whole block is skipped.
                val scopeObserver = options.getScopeObservers().filterIsInstance<io.sentry.cache.h_2>().firstOrNull()
                if (scopeObserver != null) {
                    try {
                        scopeObserver.b.value.clear()
                    } catch (e: IOException) {
                        // A failed clear is only logged, so the g calls below still run.
                        scopeObserver.a.getLogger().log(SentryLevel.ERROR, "Failed to clear breadcrumbs from file queue", e)
                    }
                    scopeObserver.g("user.json")
                    scopeObserver.g("level.json")
                    scopeObserver.g("request.json")
                    scopeObserver.g("fingerprint.json")
                    scopeObserver.g("contexts.json")
                    scopeObserver.g("extras.json")
                    scopeObserver.g("tags.json")
                    scopeObserver.g("trace.json")
                    scopeObserver.g("transaction.json")
                }
            }

            6 ->{
                val sentryLogger = payload as io.sentry.logger.LoggerBatchProcessor
                sentryLogger.executorService.close(sentryLogger.options.shutdownTimeoutMillis)
            }
            7 -> {
                val activityTask = payload as l4.e_2
                // Skipped entirely when CrashShieldHandler.isObjectCrashing reports the class.
                if (!CrashShieldHandler.isObjectCrashing(l4.e_2::class.java)) {
                    try {
                        val activityRef: Reference<*> = activityTask.d

                        // The reference is read twice; if it is cleared between the reads, view or
                        // activity is null and the scan is skipped.
                        var view: View? = AppEventUtility.getRootView(activityRef.get() as Activity?)
                        val activity = activityRef.get() as Activity?

                        if (view != null && activity != null) {
                            val viewTree =
                                ViewHierarchy.getChildrenOfView(view)

                            // Children that SensitiveUserDataUtils flags are passed over, and the
                            // rest go to l4.g_2.a_2.b only when their text is 1 to 300 characters
                            // long; an empty label or a 301-character one is ignored.
                            for (sensitiveView in viewTree) {
                                if (SensitiveUserDataUtils.isSensitiveUserData(sensitiveView)) {
                                    continue
                                }
                                val text =
                                    ViewHierarchy.getTextOfView(sensitiveView)
                                if (text.count() > 0 && text.count() <= 300) {
                                    l4.g_2.a_2.b(sensitiveView, view, activity.localClassName)
                                }
                            }
                        }
                    } catch (t: Exception) {
                    } catch (t: Throwable) {
                        // Exceptions are dropped. Only non-Exception throwables reach handleThrowable.
                        CrashShieldHandler.handleThrowable(t, l4.e_2::class.java)
                    }
                }
            }
            else -> {
                // Any type outside 0..7 lands here, so the payload must be a SettingListener.
                val item = payload as StockSummaryCriteriaFragment.SettingListener
                // get the stock summary fragment
                val outer = item.owner
                // close dialog box
                val pd = item.dialog

                try {
                    // A failed dismiss is printed and ignored, so the list update and navigation
                    // still happen.
                    pd.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Order matters: the adapter shows the new items, then they are saved through
                // criteriaDao, then the fragment navigates using the listener's from and to
                // values.
                outer.adapter.setItems(item.items)
                Session.getInstance().dataCache.criteriaDao().insertAll(item.items)

                outer.goBack(item.from, item.to)
            }
        }
    }

}
