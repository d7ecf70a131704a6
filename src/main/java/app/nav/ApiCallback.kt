/*
 * Handles an OkHttp call's outcome for one expected response type and moves every result onto the
 * activity's UI thread. onResponse reads the body as text and, by success status and whether T is
 * String, either passes the raw text on or parses it with Gson before posting a runner; failures
 * and unexpected exceptions post their own runners. Subclasses consume results through the
 * onSuccess/deliver and onError/handleError hooks, and user-visible messages go to the
 * ErrorListener, tagged with apiFormat formatted with one letter when it is set.
 */
package app.nav

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import okhttp3.Call as HttpCall
import okhttp3.Callback as HttpCallback
import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse
import com.google.android.gms.common.util.Strings
import com.google.gson.Gson
import com.brabetix.streaming.twofa.model.BaseResponse
import com.brabetix.streaming.util.ExceptionLogger
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Base HTTP callback that deserializes responses into [T] and reports errors to a [ErrorListener].
 */
abstract class ApiCallback<T : Any>(
    val activity: Activity,
    val responseType: Class<T>,
    var apiFormat: String?,
    @JvmField val listener: ErrorListener
) : HttpCallback {

    /**
     * Leaves apiFormat null, so messages built here carry no parenthesized suffix.
     */
    constructor(activity: Activity, responseType: Class<T>, listener: ErrorListener) :
            this(activity, responseType, null, listener)

    fun formatErrorMessage(): String {
        val fmt = apiFormat
        // apiFormat is a format string taking one char; e.g. "E-%c" yields "System error, Please
        // try again (E-P)".
        return if (fmt != null) "System error, Please try again (${String.format(fmt, 'P')})" else "System error, Please try again"
    }

    fun logException(call: HttpRequest, e: Exception) {
        // Gathers time, device, power and network state, API identifiers and truncated stack-trace
        // details into one Bundle and logs it as a LOG_EXCEPTION event.
        try {
            val bundle = Bundle()
            bundle.putString("TIME", SimpleDateFormat("yyyyMMdd-HH:mm:ss", Locale.US).format(Date()))
            bundle.putString("DEVICE_MODEL", Build.MODEL)
            bundle.putString("DEVICE_OS_VERSION", Build.VERSION.RELEASE)
            val pm = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
            bundle.putString("DEVICE_IDLE_MODE", "" + pm.isDeviceIdleMode)
            bundle.putString("DEVICE_POWER_SAVE_MODE", "" + pm.isPowerSaveMode)
            bundle.putString("DEVICE_INTERACTIVE", "" + pm.isInteractive)
            bundle.putString(
                "DEVICE_IGNORE_POWER_SAVE_MODE",
                "" + pm.isIgnoringBatteryOptimizations("com.brabetix.streaming")
            )

            val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network this !! throws, the outer catch only prints the stack trace
            // of e, and no event is logged.
            val ni = cm.activeNetworkInfo!!
            bundle.putString("NETWORK_STATE", "" + ni.state)
            bundle.putString("NETWORK_TYPE", ni.typeName)
            bundle.putString("NETWORK_ROAMING", "" + ni.isRoaming)
            bundle.putString("NETWORK_AVAILABLE", "" + ni.isAvailable)

            val fmt = apiFormat
            bundle.putString("API_NO", if (fmt != null) String.format(fmt, 'N') else "")

            val url = call.url.toString()
            var apiPath = ""
            try {
                val uri = Uri.parse(url)
                // A URL that fails to parse leaves API_PATH empty instead of aborting the log.
                apiPath = uri.getHost() + uri.path
            } catch (ignored: Exception) {
            }
            bundle.putString("API_PATH", apiPath)

            bundle.putString("EXCEPTION_REASON", e.message ?: "")
            bundle.putString("EXCEPTION_STACK_TRACE_LINE", ExceptionLogger.truncate(ExceptionLogger.getStackTraceLines(e)))
            bundle.putString("EXCEPTION_STACK_TRACE_METHOD", ExceptionLogger.truncate(ExceptionLogger.getStackTraceMethods(e)))
            bundle.putString("EXCEPTION_STACK_TRACE_Class", ExceptionLogger.truncate(ExceptionLogger.getStackTraceClasses(e)))
            kotlin.jvm.internal.AnalyticsAndTextHelpers.logEvent(activity, "LOG_EXCEPTION", bundle)
        } catch (error: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(call: HttpCall, e: IOException) {
        // OkHttp runs this callback off the main thread, so the failure is posted through
        // runOnUiThread.
        activity.runOnUiThread(com.google.firebase.perf.transport.CallFailureTask(this, call, e, 1))
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val act = activity
        try {
            // The body is read fully here; a null body or read error reaches the outer catch,
            // which posts the exception to the UI thread.
            val content = response.body!!.string()
            val successful = response.isSuccessful
            val isString = responseType == String::class.java
            var body: Any? = null
            if (successful) {
                // String responses skip Gson and hand on the raw text unchanged.
                if (isString) {
                    act.runOnUiThread(ControlledRunner(this, response, content, 0))
                    return
                }
                try {
                    // A body that fails to parse, here or in the failure branch, leaves body null
                    // and the runner is still posted with null.
                    body = Gson().fromJson(content, responseType)
                } catch (th: Exception) {
                }
                act.runOnUiThread(ResultRunner(this, response, body, 0))
            } else {
                if (isString) {
                    act.runOnUiThread(com.google.firebase.remoteconfig.internal.g_2(this, response, content))
                    return
                }
                try {
                    body = Gson().fromJson(content, responseType)
                } catch (th: Exception) {
                }
                act.runOnUiThread(FailureRunner(this, response, body, 0))
            }
        } catch (e: Exception) {
            act.runOnUiThread(com.google.firebase.perf.transport.a_2(this, response, e, 3))
        }
    }

    /** An unsuccessful reply comes here first; a subclass overrides this or handleError. */
    open fun onError(code: Int, payload: T?) {
        handleError(code, payload)
    }

    /**
     * Derives a user-facing message from the parsed body or a fallback error code.
     */
    open fun handleError(code: Int, payload: T?) {
        val body = payload
        val fmt = apiFormat
        // Only a BaseResponse with an error set gets a specific message: detail text if non-blank,
        // else error.message; e.g. blank detail, message "Bad PIN" and apiFormat "E%c" give "Bad
        // PIN (ER)".
        if (body is BaseResponse && body.error != null) {
            val codeLabel = if (fmt != null) String.format(fmt, 'R') else null
            if (fmt != null) {
                var msg = body.error?.detail?.text
                if (Strings.isEmptyOrWhitespace(msg)) {
                    msg = errorMessage(body)
                }
                listener.onError("$msg ($codeLabel)")
            } else {
                val msg = body.error?.detail?.text
                listener.onError(if (Strings.isEmptyOrWhitespace(msg)) errorMessage(body) else msg)
            }
            return
        }
        // Any other payload, null included, falls back to the generic text.
        if (fmt != null) {
            listener.onError("System error, Please try again (" + String.format(fmt, 'R') + ")")
        } else {
            listener.onError("System error, Please try again")
        }
    }

    /**
     * Same generic text as formatErrorMessage, but tagged with 'N' and sent straight to the
     * listener.
     */
    fun showGenericError() {
        val fmt = apiFormat
        if (fmt != null) {
            listener.onError("System error, Please try again (" + String.format(fmt, 'N') + ")")
        } else {
            listener.onError("System error, Please try again")
        }
    }

    /** A successful reply comes here; a subclass overrides this or deliver. */
    open fun onSuccess(code: Int, payload: T?) {
        deliver(code, payload)
    }

    /**
     * Does nothing, so a subclass overriding neither onSuccess nor deliver ignores successful
     * replies.
     */
    open fun deliver(code: Int, payload: T?) {
    }

    companion object {
        /**
         * A null response or null error yields "000"; otherwise error.code is returned as is.
         */
        @JvmStatic
        fun errorCode(response: BaseResponse?): String? = if (response?.error != null) response.error!!.code else "000"

        /**
         * With no error object it returns the generic text used elsewhere in this class.
         */
        @JvmStatic
        fun errorMessage(response: BaseResponse?): String? =
            if (response?.error != null) response.error!!.message else "System error, Please try again"
    }
}
