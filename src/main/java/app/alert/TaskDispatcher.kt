/*
 * Runs one of eleven unrelated jobs, picked by kind, so a single Runnable type can be posted to
 * handlers and executors for all of them. Most branches unpack target and payload and forward them
 * to one call. A few do more work: reporting a failed portfolio request, guarding a custom-event
 * send with failure checks, fetching a quote and posting the result to the main looper, scrolling
 * a price dialog, and rolling items into the shared HistoryBuffer.
 */
package app.alert

import android.app.Activity
import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.buysell.BuySellEquityFragment
import app.event.ErrorMessage
import app.message.RealtimeDispatcher
import app.portfolio3.SubmitCallback
import alert.criteria.SmartPricePopup2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.brabetix.r2d2.message.QueryResponse
import com.brabetix.r2d2.message.SessionMessage
import com.brabetix.streaming.R
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog
import com.brabetix.streaming.util.NumberFormatter
import dispatch.MainThreadTask
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager as EventSender
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper as EventServiceClient
import app.subscription.QuoteSubscription
import history.HistoryBuffer
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.AppStateListeners as AppState
import java.io.IOException
import app.crashguard.CrashGuard as ErrorHandler
import com.facebook.appevents.AppEvent as EventCallback

/**
 * Runs one of several jobs chosen by kind. target and payload are cast to the types that kind expects,
 * and a mismatch throws ClassCastException when run.
 */
class TaskDispatcher(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val cb = target as PortfolioCallback
                val error = payload as IOException
                // Does nothing, not even clearing the loading state, unless the fragment has
                // loaded its data once; a cancelled request still clears loading but publishes no
                // error.
                cb.owner.let { f ->
                    if (!f.dataLoaded2) return@let
                    // A null message is not equal to "Canceled", so it is treated as a real
                    // failure.
                    if ("Canceled" != error.message) {
                        (f.streamClient.helper as RealtimeDispatcher).publishEvent(ErrorMessage(f.getString(R.string.msg_connection_error_try_again)))
                    }
                    f.setLoading(false)
                }
            }
            1 -> FirebaseMessaging.e(target as FirebaseMessaging, payload as TaskCompletionSource<*>)
            2 -> (target as io.sentry.android.core.b_2).a.a().a(payload as Activity)
            3 -> (target as AppState).g(payload as ILogger)
            4 -> {
                val hub = target as io.sentry.cache.h_2
                val runnable = payload as Runnable
                // Any Throwable from the task is logged at ERROR through the hub's logger and not
                // rethrown, so the executing thread keeps running.
                try { runnable.run() }
                catch (ex: Throwable) { hub.a.getLogger().log(SentryLevel.ERROR, "Serialization task failed", ex) }
            }
            5 -> {
                val appId = target as String
                val callback = payload as EventCallback
                // Returns silently while either class is marked as failing. The nested try blocks
                // report errors raised by the send against EventServiceClient and all other errors
                // against EventSender.
                if (ErrorHandler.isFailing(EventSender::class.java)) return
                try {
                    val list = listOf(callback)
                    val c = EventServiceClient
                    if (ErrorHandler.isFailing(EventServiceClient::class.java)) return
                    try { EventServiceClient.sendCustomEvents(appId, list) }
                    catch (th: Throwable) { ErrorHandler.report(th, EventServiceClient::class.java) }
                } catch (th: Throwable) { ErrorHandler.report(th, EventSender::class.java) }
            }
            6 -> {
                val parent = target as BuySellEquityFragment.PortfolioQueryListener
                val message = payload as QueryResponse
                val f = parent.outer
                // The volume is taken from the response's portfolio items and shown as a formatted
                // integer; the calculator is recomputed only when the listener asks for it.
                val portfolioVolume = f.findPositionVolume(message.portfolioItems)
                f.sessionVolumeText.setText(NumberFormatter.integerFormat.format(portfolioVolume))
                if (parent.shouldUpdate) f.updateCalculator()
            }
            7 -> {
                val cb2 = target as SubmitCallback
                val dialog = payload as AlertDialog
                // The dialog is dismissed before the connection error is shown.
                dialog.dismiss()
                val frag = cb2.fragment
                androidx.activity.UiText.showError("Cannot connect to server", frag.hub.helper as RealtimeDispatcher)
            }
            8 -> {
                val smartPricePopup2 = target as SmartPricePopup2
                val sym = payload as String
                var quoteMessage: SessionMessage? = null
                try {
                    // Runs on whatever thread executes this Runnable. It requests the symbol with
                    // the single field "M" and keeps the first SessionMessage in the reply.
                    val messages = (smartPricePopup2.provider.helper as RealtimeDispatcher).pullMessages(
                        QuoteSubscription.create(arrayOf(sym), arrayOf("M"))
                    )
                    for (msg in messages) {
                        if (msg is SessionMessage) {
                            quoteMessage = msg as SessionMessage
                            break
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Posted to the main looper in every case, so the popup receives null when the
                // request threw or returned no SessionMessage.
                Handler(Looper.getMainLooper()).post(MainThreadTask(3, smartPricePopup2, quoteMessage))
            }
            9 -> {
                val dialog = target as QuickPriceDialog
                val etQty = payload as EditText

                // Scroll the first bid row into place below the price input
                val heightPx = dialog.scrollParent
                val location = IntArray(2)
                dialog.priceInput.getLocationOnScreen(location)

                val parentLocation = IntArray(2)
                dialog.scrollParent?.let { parent ->
                    parent.getLocationOnScreen(parentLocation)
                }

                // Positions are made relative to scrollParent. For example, an input at screen y
                // 300 in a parent at y 100 gives a top of 200; with an input height of 50 and a
                // dialog height of 400, dialogBottom is 650.
                val priceInputTop = location[1] - parentLocation[1]
                val priceInputBottom = priceInputTop + dialog.priceInput.height
                val dialogBottom = priceInputBottom + dialog.height

                val firstBidRow = dialog.firstBidRow
                val scrollY = if (firstBidRow != null && firstBidRow.visibility == View.VISIBLE) {
                    val rowLocation = IntArray(2)
                    firstBidRow.getLocationOnScreen(rowLocation)
                    val firstBidTop = rowLocation[1] - parentLocation[1]

                    // Continuing the example, a first bid row at screen y 900 gives firstBidTop
                    // 800, so scrollY is 150. When the row is missing or not visible, the fixed
                    // offset 400 is used.
                    firstBidTop - dialogBottom
                } else {
                    400
                }

                heightPx.smoothScrollTo(0, scrollY)

                // Queued on the scroll parent rather than run directly, so it runs on a later pass
                // of the view's message queue, after smoothScrollTo has started.
                dialog.scrollParent.post(com.google.firebase.messaging.e_2(8, dialog, etQty))
            }
            else -> {
                val mode = target as Int?
                val items = payload as List<*>
                // Acts only when mode equals trackedMode and differs from excludedMode.
                if (mode != HistoryBuffer.excludedMode && mode == HistoryBuffer.trackedMode) {
                    // With rollCount at 0 to 4 the batch is added, so five batches go in. The
                    // sixth call clears the buffer and resets the count without adding its own
                    // batch.
                    if (HistoryBuffer.rollCount >= 5) {
                        HistoryBuffer.items().clear()
                        HistoryBuffer.rollCount = 0
                    } else {
                        // Inserting at index 0 puts the newest batch first while keeping the order
                        // within the batch.
                        HistoryBuffer.items().addAll(0, items)
                        HistoryBuffer.rollCount++
                    }
                }
            }
        }
    }


}
