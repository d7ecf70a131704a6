package app.window.metrics

import android.content.Context
import android.os.Build
import n2.Api30MetricsCalculator
import n2.Api34MetricsCalculator
import n2.Api34WindowBackend
import n2.BaseMetricsCalculator
import n2.BaseWindowBackend
import n2.WindowBackend

/**
 * The default implementation of [app.window.metrics.WindowMetricsCalculator]. It computes
 * [app.window.metrics.WindowMetrics] based on the version of the platform that the user is running against.
 *
 * @see Api30MetricsCalculator
 * @see BaseMetricsCalculator
 */
class WindowMetricsCalculatorImpl : WindowMetricsCalculator {

    /**
     * Fixed once per instance. API 34 and up uses Api34WindowBackend, and anything older uses
     * BaseWindowBackend.
     */
    val backend: WindowBackend =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Api34WindowBackend
        } else {
            BaseWindowBackend
        }

    init {
        listOf(1, 2, 4, 8, 16, 32, 64, 128)
    }

    /**
     * Compute the [WindowMetrics] based on the version of the platform that this code is running on.
     *
     * @param context the [Context] associated with the window that requires [WindowMetrics]
     * @return the [WindowMetrics] that represents the size of the window.
     */
    override fun computeCurrentWindowMetrics(context: Context): WindowMetrics {
        // Chosen on every call, checking the highest level first: 34 and up, then R (30) and up,
        // then the base fallback. Reordering the checks would let a lower branch match first.
        return (when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> Api34MetricsCalculator
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Api30MetricsCalculator
            else -> BaseMetricsCalculator
        }).computeMetrics(context, backend)
    }
}
