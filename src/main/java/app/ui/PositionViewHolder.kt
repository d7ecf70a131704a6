/*
 * Runs one of several deferred tasks chosen by an integer action code, casting its untyped target
 * and argument to the types that code expects. Each branch is independent and shares no state with
 * the others. A wrong pairing of code, target and argument fails with a ClassCastException when
 * run, not when built. Code 0 places a tooltip above a tapped view, codes 1 to 7 hand work to
 * collectors, callbacks and screens, and any other code sends a one-time install report.
 */
package app.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import app.message.RealtimeDispatcher
import app.portfolio3.PortfolioPortsFragment
import appevents.DeviceIdStore
import appevents.InstallReferrerStore
import backpress.BackDispatcherObserver
import com.google.firebase.perf.session.gauges.CpuGaugeCollector
import com.google.firebase.perf.util.Timer
import com.brabetix.streaming.MainActivity
import com.brabetix.streaming.R
import app.crashguard.CrashGuard
import eventjson.EventJsonBuilder
import httpclient.HttpCall
import io.sentry.e5_2
import java.io.IOException
import network.JsonCallback
import org.json.JSONException
import org.json.JSONObject
import sdk.LogBehavior
import sdk.SdkException
import sdkutil.AttributionIds
import sdkutil.SdkLogger

// Runs one of several deferred actions; [action] selects which one.
class PositionViewHolder(val action: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Builds action 6, with the callback as target and the call as argument; the IOException is
     * not stored.
     */
    constructor(callback: io.sentry.MainAccountInfoListener, call: HttpCall, error: IOException) : this(6, callback, call)

    /**
     * Casts target and argument inside each branch, so they must match the action chosen at
     * construction.
     */
    override fun run() {
        when(action) {
            // Positions the fragment's tooltip above the given view, at a fixed left margin.
            0 -> {
                val fragment = target as ScreenerDetailFragment
                val view = argument as TextView
                val position = IntArray(2)
                val lines = fragment.tooltipText.lineCount
                val spacing = fragment.tooltipText.lineSpacingExtra.toInt()
                val paint = Paint()
                paint.textSize = fragment.dpToPx(30).toFloat()
                val textHeight = Rect()
                paint.getTextBounds("T", 0, 1, textHeight)
                // Estimates the tooltip text height from a 30dp "T" glyph. For example, 2 lines of
                // 22px height with 4px extra spacing give 2*22 + 4*1 = 48.
                val textTotalHeight = (lines * textHeight.height()) + (spacing * (lines - 1))
                // The bubble is lifted by the text height plus 3dp. If dpToPx(3) is 9, the 48px
                // example gives an offset of 57.
                val bubbleOffSet = fragment.dpToPx(3) + textTotalHeight
                view.getLocationOnScreen(position)

                val layoutPositionOnScreen = IntArray(2)
                fragment.containerView.getLocationOnScreen(layoutPositionOnScreen)
                val scrollViewPositionOnScreen = IntArray(2)
                fragment.scrollView.getLocationOnScreen(scrollViewPositionOnScreen)
                val scrollViewScrollY = fragment.scrollView.scrollY

                val margin = fragment.dpToPx(10)
                val bubbleTopOffSet = fragment.dpToPx(10)

                val bubbleX = margin
                // Converts the view's screen y into scroll-content coordinates. For example, a
                // view at 800, a scroll view at 200, scrollY 150 and dpToPx(10) of 30 give 800 -
                // 200 - 57 + 150 - 30 = 663.
                val bubbleY =
                    position[1] - scrollViewPositionOnScreen[1] - bubbleOffSet + scrollViewScrollY - bubbleTopOffSet
                fragment.tooltipView.x = bubbleX.toFloat()
                fragment.tooltipView.y = bubbleY.toFloat()
            }
            1 -> CpuGaugeCollector.a(target as CpuGaugeCollector, argument as Timer)
            2 -> {
                val activity = target as ComponentActivity
                val dispatcher = argument as OnBackPressedDispatcher
                activity.d_4.a(BackDispatcherObserver(dispatcher, activity))
            }
            // Passes the argument to onSuccess as it is, with no cast.
            3 -> (target as JsonCallback).onSuccess(argument)
            4 -> {
                val collector = target as io.sentry.android.core.internal.util.o_2
                val frameListener = argument as Window

                // Registers the frame-metrics listener only when add reports the window as newly
                // added, and only if collector.q is set. Errors are logged, not thrown.
                if (collector.e.add(frameListener)) {
                    try {
                        val providedListener = collector.q
                        val handler = collector.l
                        if (providedListener != null) {
                            frameListener.addOnFrameMetricsAvailableListener(providedListener, handler)
                        }
                    } catch (e: Throwable) {
                        collector.f.b(e5_2.ERROR, "Failed to add frameMetricsAvailableListener", e)
                    }
                }
            }

            // Hands the breadcrumb on; an IOException from that call is logged at ERROR and
            // dropped.
            5 -> {
                val cache = target as io.sentry.cache.h_2
                val breadcrumb = argument as io.sentry.d_2
                try {
                    cache.b.a().k(breadcrumb)
                } catch (e: IOException) {
                    cache.a.logger.b(e5_2.ERROR, "Failed to add breadcrumb to file queue", e)
                }
            }
            // Shows a connection error, resets the account labels, hides the summary, empties the
            // portfolio list and marks the activity disconnected.
            6 -> {
                val activity = (target as io.sentry.MainAccountInfoListener).activity as MainActivity
                androidx.activity.UiText.showError(
                    "Cannot connect to server. Please check your internet connection.",
                    activity.serviceLocator.dispatcher as RealtimeDispatcher
                )
                activity.tvAccountLineLabel.text = activity.getString(R.string.main_acc_info_line_ava)
                activity.tvCashBalanceLabel.text = activity.getString(R.string.main_acc_info_cash_bal)
                activity.accountSummaryView.visibility = View.GONE
                activity.setPortfolioItems(ArrayList())
                activity.setDisconnected(true)
            }
            // Subscribes the given set of strings through the fragment's dispatcher, which must be
            // a RealtimeDispatcher.
            7 -> {
                val fragment = target as PortfolioPortsFragment
                (fragment.requestClient.dispatcher as RealtimeDispatcher).subscribe(argument as HashSet<String>)
            }
            else -> {
                // Any code other than 0 to 7 lands here: the target must be a Context and the
                // argument an application id.
                val context = target as Context
                val applicationId = argument as String
                val sdk = com.facebook.e_2.a_5
                if (!CrashGuard.isDisabled(sdk)) {
                    try {
                        try {
                            val attributionIds = AttributionIds.fromContext(context)
                            val sharedPreferences = context.getSharedPreferences(
                                "com.facebook.sdk.attributionTracking",
                                Context.MODE_PRIVATE
                            )
                            // The key is the application id with "ping" appended. A stored 0, the
                            // default, means no report has been recorded for that id.
                            val pingKey = applicationId + "ping"
                            val lastPing = sharedPreferences.getLong(pingKey, 0L)
                            // A JSONException while building the payload is rethrown as
                            // SdkException with its message.
                            val installJson: JSONObject = try {
                                EventJsonBuilder.build(
                                    EventJsonBuilder.ActivityType.MOBILE_INSTALL_EVENT,
                                    attributionIds,
                                    DeviceIdStore.get(context),
                                    com.facebook.e_2.f(context),
                                    context
                                )
                            } catch (e: JSONException) {
                                throw SdkException("An error occurred while publishing install.", e)
                            }
                            val referrer = InstallReferrerStore.read()
                            if (referrer != null) {
                                installJson.put("install_referrer", referrer)
                            }
                            // The request path is the application id followed by "/activities".
                            val graphPath = String.format("%s/activities", applicationId)
                            val request = com.facebook.f_2.c_2.h(null, graphPath, installJson, null)
                            // The install is reported only once per application id
                            if (lastPing == 0L && request.c().c == null) {
                                // Because of the && short-circuit, the request's c() is called
                                // only when no ping time is stored. The time is saved with
                                // apply(), which writes asynchronously.
                                val editor = sharedPreferences.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                                SdkLogger.log(
                                    LogBehavior.APP_EVENTS,
                                    com.facebook.e_2.b,
                                    "MOBILE_APP_INSTALL has been logged"
                                )
                            }
                        } catch (e: Exception) {
                            // Failures while publishing the install are ignored
                        }
                    } catch (e: Throwable) {
                        // Exceptions were already swallowed by the inner catch; only other
                        // Throwables reach CrashGuard.
                        CrashGuard.handle(e, sdk)
                    }
                }
            }
        }
    }
}
