/*
 * Selects one of five reactions by taskType, casting target and argument to the types that branch
 * expects. Values 0 to 3 are fixed, and any other value runs the last branch. The branches handle
 * a failed WatchPortInfoCallback request, an AppLink check on MainActivity, an OrderCallback
 * connection failure, delivery of Graph batch results, and decoding of server news bytes.
 */
package app.alert

import android.app.AlertDialog
import android.util.Pair
import app.deeplink.AppLink
import app.event.ErrorMessage
import app.menu2.AccessMainActivityHolder
import app.message.RealtimeDispatcher
import app.portfolio3.OrderCallback
import app.settings.ConnectionCallback
import com.brabetix.streaming.MainActivity
import com.brabetix.streaming.R
import java.io.IOException
import java.nio.charset.StandardCharsets

class ResultRunnable(val taskType: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when {
            taskType == 0 -> {
                val callback = target as WatchPortInfoCallback
                val exception = argument as IOException
                // This branch reacts only while the owner has data pending. A message exactly
                // equal to Canceled publishes nothing, but loading is still switched off. A null
                // message is not equal to Canceled, so it does publish the error.
                if (callback.owner.dataPending) {
                    val message = exception.message
                    if (("Canceled" != message)) {
                        val `object` =
                            callback.owner.resultHandler.helper as RealtimeDispatcher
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
                val host = target as MainActivity
                val appLink: AppLink? = argument as AppLink?
                if (appLink != null) {
                    // A link is handled only when it is trusted and its source is not unknown. Any
                    // other link shows an error alert, and a null link does neither.
                    if (appLink.trusted && appLink.source != AppLink.LinkSource.unknown) {
                        host.handleIntent(appLink)
                    } else {
                        host.showErrorAlert("Error!", "Unauthorized Access Application")
                    }
                }
                // The holder is cleared in every case, including a null link.
                AccessMainActivityHolder.getInstance().clear()
            }

            taskType == 2 -> {
                val callback = target as OrderCallback
                (argument as AlertDialog).dismiss()
                androidx.activity.UiText.showError(
                    "Cannot connect to server",
                    callback.fragment.hub.helper as RealtimeDispatcher
                )
            }

            taskType == 3 -> {
                val i: ArrayList<Pair<com.facebook.GraphRequest.Callback, com.facebook.GraphResponse>> =
                    target as ArrayList<Pair<com.facebook.GraphRequest.Callback, com.facebook.GraphResponse>>
                val request = argument as com.facebook.GraphRequestBatch
                // The per-request callbacks run first, in list order, and then every batch
                // callback receives the batch.
                i.forEach { pair: Pair<com.facebook.GraphRequest.Callback, com.facebook.GraphResponse> ->
                    pair.first.onCompleted((pair.second))
                }
                request.callbacks.forEach { callback: com.facebook.GraphRequestBatch.Callback ->
                    callback.onBatchCompleted(request)
                }
            }

            else -> {
                val message = target as ConnectionCallback
                val serverTis620Bytes = argument as ByteArray
                try {
                    // the raw bytes are TIS-620 text; re-decode them through ISO-8859-1
                    val aa = String(serverTis620Bytes, StandardCharsets.ISO_8859_1)
                    // Encoding with ISO-8859-1 gives back the original bytes one to one, so the
                    // TIS-620 decode sees exactly what arrived. For example, byte A1 becomes
                    // U+00A1 and then A1 again.
                    val realString = String(aa.toByteArray(charset("ISO8859-1")), charset("TIS-620"))
                    message.holder.showNews(realString)
                } catch (ex: Exception) {
                    // A failure only prints the stack trace, and no news is shown.
                    ex.printStackTrace()
                }
            }
        }
    }
}
