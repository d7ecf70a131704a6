/*
 * Gathers single-method callbacks for several libraries in one class with no fields, so one
 * instance can serve every role at once. Each override either converts its input or hands it to a
 * library call. The companion holds three static helpers that need no instance.
 */
package app.telemetry

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.perf.v1.PerfMetric
import io.sentry.SentryOptions
import java.util.LinkedHashMap
import java.util.TreeSet
import com.facebook.internal.FeatureManager

/**
 * Implements several library callbacks in one class.
 */
class TelemetryAdapter
    : Continuation<Any?, Any?>
    , w5.e_2<Any?, Any?>
    , com.google.gson.internal.ObjectConstructor<Any?>
    , io.sentry.util.LazyEvaluator.Evaluator<Any>
    , io.sentry.util.network.c_2.b_2<ki.z_2>
    , FeatureManager.Callback {

    companion object {
        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun notImplemented(): ih.b_2 {
            // Never returns normally: the body compiles without a return only because noImpl's
            // result type is Nothing, so every call ends in an exception.
            kotlinx.coroutines.flow.noImpl()
        }

        @JvmStatic
        fun appendNumberAndText(builder: StringBuilder, value: Int, suffix: String): String {
            // Appends to the caller's builder and returns all of its text, e.g. a builder holding
            // "t=" with 5 and "ms" yields "t=5ms".
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun logMeasurementMessage(measurement: zzic, message: String) {
            measurement.zzaV().zzb().zza(message)
        }
    }

    override fun apply(data: Any?): Any? {
        // Serializes the metric to its protobuf bytes; a null or non-PerfMetric input makes the
        // cast throw.
        return (data as PerfMetric).toByteArray()
    }

    override fun evaluate(): Any {
        return SentryOptions.empty()
    }

    override fun onCompleted(isImplicitPurchaseLoggingEnabled: Boolean) {
        // Does nothing when the flag is false or CrashShieldHandler.isObjectCrashing reports the class.
        if (isImplicitPurchaseLoggingEnabled) {
            if (!CrashShieldHandler.isObjectCrashing(i4.e_2::class.java)) {
                try {
                    // Building the task sits inside the outer try, so a throwable from
                    // constructing i4.c_2 also reaches handleThrowable.
                    val task = i4.c_2(0)
                    try {
                        // Exceptions from scheduling are dropped. Other throwables go to handleThrowable.
                        com.facebook.FacebookSdk.getExecutor().execute(task)
                    } catch (e: Exception) {
                    }
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, i4.e_2::class.java)
                }
            }
        }
    }

    override fun extract(
        request: ki.z_2
    ): LinkedHashMap<String, String> {

        val headers = request.c

        return io.sentry.okhttp.j.e(headers)
    }

    override fun then(it: Task<Any?>): Any? {
        return FcmBroadcastProcessor.d(it)
    }

    override fun construct(): Any {
        // Returns a new empty set per call; TreeSet orders by natural ordering, so elements added
        // later must be mutually comparable.
        return TreeSet<Any?>()
    }
}
