/*
 * Runs one of seven unrelated jobs chosen by taskType, and each job casts the untyped target to
 * the type it needs. A caller must pass a target of the matching type, or the cast throws
 * ClassCastException. Values 0 to 5 select fixed branches, and any other value falls to the last
 * branch, which treats target as a nullable String. The two long branches rebuild an app-start
 * profiling config file and post an app indexing session request. Both catch failures and report
 * them through a logger or ErrorHandler instead of rethrowing.
 */
package app.alert

import android.os.Build
import android.os.Bundle
import com.facebook.HttpMethod
import app.indexing.AppIndexingManager
import app.portfolio3.DealSummaryCallback
import app.crashguard.CrashGuard as ErrorHandler
import com.facebook.appevents.internal.AppEventUtility as DeviceUtils
import com.facebook.internal.AttributionIdentifiers as DeviceIdentifiers
import com.amar.library.ui.StickyScrollView
import com.google.firebase.perf.transport.TransportManager
import com.google.protobuf.TwoFaRequests
import com.brabetix.streaming.template.TopMenuFragment
import io.sentry.SentryLevel
import io.sentry.SamplingContext
import io.sentry.TracesSamplingDecision
import io.sentry.TransactionContext
import io.sentry.q5_2
import io.sentry.t3_2
import io.sentry.u3_2
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Locale
import notification.NotificationManager2
import org.json.JSONArray

/**
 * Both fields are set once at construction and never change, so running the same instance again
 * repeats the same branch with the same target.
 */
class BackgroundTaskRunnable(target: Any?, taskType: Int) : Runnable {
    val target: Any? = target
    val taskType: Int = taskType
    override fun run() {
        when {
            taskType == 0 -> {
                val fragment = target as SumFragment
                // The visible range is published only when the fragment is shown to the user and
                // its data has loaded. Otherwise the run does nothing, so a tick that arrives
                // before loading is dropped.
                if (fragment.userVisibleHint && fragment.dataLoaded) {
                    // Both positions are inclusive adapter positions from the ListView. For
                    // example, seven rows on screen starting at row 3 give first 3 and end 9.
                    val first = fragment.listView.firstVisiblePosition
                    val end = fragment.listView.lastVisiblePosition
                    fragment.publishVisibleRange(first, end)
                }
            }

            taskType == 1 -> {
                val fragment = target as TopMenuFragment
                // The unread count is read when the task runs, not when it was created.
                fragment.badgeView.setCount(NotificationManager2.getUnreadCount())
            }

            taskType == 2 -> {
                val manager = target as TransportManager
                // Hands the target to the static TransportManager.e and does no other work.
                TransportManager.e(manager)
            }

            taskType == 3 -> {
                val sentry = target as q5_2
                // With no cache directory the whole branch is skipped, and no config file is
                // written or removed.
                val cacheDirPathWithoutDsn = sentry.getCacheDirPathWithoutDsn()
                if (cacheDirPathWithoutDsn != null) {
                    val appStartProfilingConfigFile =
                        File(cacheDirPathWithoutDsn, "app_start_profiling_config")
                    try {
                        // The old config file is deleted first on every run, so whenever a check
                        // below returns early the file is absent rather than stale.
                        TwoFaRequests.deleteRecursively(appStartProfilingConfigFile)
                        // With neither profiling flag set, the branch stops right after the
                        // deletion.
                        if (!sentry.isEnableAppStartProfiling() && !sentry.isStartProfilerOnAppStart()) {
                            return
                        }
                        // When only app-start profiling is enabled but tracing is off, the branch
                        // logs at INFO and stops, leaving no file.
                        if (!sentry.isStartProfilerOnAppStart() && !sentry.isTracingEnabled()) {
                            sentry.getLogger().log(
                                SentryLevel.INFO,
                                "Tracing is disabled and app start profiling will not start."
                            )
                            return
                        }
                        // createNewFile returns false if something already exists at the path
                        // after the deletion, and this run then leaves that file alone.
                        if (!appStartProfilingConfigFile.createNewFile()) {
                            return
                        }

                        // When app-start profiling is enabled, the sampler decides for a context
                        // named app.launch with operation profile. Otherwise a decision of false
                        // is built directly and the sampler is never called.
                        val appLaunchSamplingDecision: TracesSamplingDecision =
                            if (sentry.isEnableAppStartProfiling()) {
                                val context = TransactionContext("app.launch", io.sentry.protocol.TransactionNameSource.CUSTOM, "profile", null)
                                val samplingContext = SamplingContext(context, null)
                                sentry.internalTracesSampler.a((samplingContext))
                            } else {
                                TracesSamplingDecision(false, null)
                            }

                        // The sampling decision is passed to u3_2 together with the target, and
                        // the resulting object is what gets serialized.
                        val appStartProfiler = u3_2(sentry, appLaunchSamplingDecision)

                        // The config is written through the target's serializer with charset
                        // t3_2.e. Both streams are closed by use even if serialize throws, and
                        // that throw lands in the catch below.
                        FileOutputStream(appStartProfilingConfigFile).use { outputStream ->
                            BufferedWriter(OutputStreamWriter(outputStream, t3_2.e)).use { writer ->
                                sentry.getSerializer().serialize(appStartProfiler, writer)
                            }
                        }
                    } catch (th: Throwable) {
                        // Any failure from the deletion, file creation, sampling or writing is
                        // logged at ERROR and swallowed, so none of these steps propagates out of
                        // run.
                        sentry.getLogger().log(
                            SentryLevel.ERROR,
                            "Unable to create app start profiling config file. ",
                            th
                        )
                    }
                }
            }

            taskType == 4 -> {
                val scrollView = target as StickyScrollView
                // Passes the scroll view to the static StickyScrollView.x.
                StickyScrollView.x(scrollView)
            }

            // Calls onRefreshComplete on the summary list held by the callback's fragment.
            taskType == 5 -> {
                (target as DealSummaryCallback).fragment.summaryList.onRefreshComplete()
            }

            else -> {
                // The target becomes the first path segment of the request, so abc gives
                // abc/app_indexing_session. A null target is formatted as the text null.
                val str = (target as String?)
                val str2 = "0"
                // The branch is skipped entirely while ErrorHandler marks AppIndexingManager as
                // crashing, and isCheckingSession is then not reset here.
                if (!ErrorHandler.isCrashing(AppIndexingManager::class.java)) {
                    try {
                        val jSONArray = JSONArray()
                        val bundle = Bundle()
                        val jsonObject = DeviceIdentifiers.getAttributionIdentifiers(com.facebook.FacebookSdk.getApplicationContext())
                        // extinfo is a JSON array in a fixed order: device model, attribution id,
                        // the literal 0, the emulator flag as 1 or 0, and a language_country tag.
                        // A missing model or id becomes an empty string.
                        jSONArray.put(if (Build.MODEL != null) Build.MODEL else "")
                        jSONArray.put(if (jsonObject?.attributionId != null) jsonObject.attributionId else "")
                        jSONArray.put(str2)
                        jSONArray.put(if (DeviceUtils.isEmulator()) "1" else str2)
                        var locale: Locale? =
                            null
                        // If reading the configuration locale throws, or it yields null, the code
                        // falls back to Locale.getDefault().
                        try {
                            locale = com.facebook.FacebookSdk.getApplicationContext().resources.configuration.locale
                        } catch (e2: Exception) {
                        }
                        if (locale == null) {
                            locale = Locale.getDefault()
                        }
                        val country = locale.country
                        val language = locale.language
                        // For example, English in the United States gives en_US, and a locale with
                        // no country gives en_ with a trailing underscore.
                        jSONArray.put("${language}_${country}")
                        val jSONArray2 = jSONArray.toString()
                        bundle.putString("device_session_id", AppIndexingManager.getDeviceSessionId())
                        bundle.putString("extinfo", jSONArray2)
                        val graphRequest =
                            com.facebook.GraphRequest(
                                null,
                                String.format(
                                    Locale.US,
                                    "%s/app_indexing_session",
                                    str
                                ),
                                bundle,
                                HttpMethod.POST,
                                null
                            )
                        // executeAndWait blocks this thread until the response arrives.
                        val jSONObject = graphRequest.executeAndWait().jsonObject
                        // A missing response body, a missing is_app_indexing_enabled field or a
                        // false value all count as disabled.
                        AppIndexingManager.isAppIndexingEnabled.set(
                            jSONObject != null && jSONObject.optBoolean("is_app_indexing_enabled", false)
                        )
                        // When disabled, the device session id is cleared. When enabled, the view
                        // indexer is scheduled if one is set.
                        if (!AppIndexingManager.isAppIndexingEnabled.get()) {
                            AppIndexingManager.deviceSessionId = null
                        } else {
                            val indexer = AppIndexingManager.viewIndexer
                            indexer?.schedule()
                        }
                        // This reset is reached only on success. A throw anywhere above skips it
                        // and goes to ErrorHandler instead.
                        AppIndexingManager.isCheckingSession = false
                    } catch (th: Throwable) {
                        ErrorHandler.handleThrowable(th, AppIndexingManager::class.java)
                    }
                }
            }
        }
    }

}
