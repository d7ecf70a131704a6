package app.window.metrics

import android.content.Context

/**
 * Component responsible for computing the [app.window.metrics.WindowMetrics] for a [Context].
 */
interface WindowMetricsCalculator {

    /**
     * Computes the current [app.window.metrics.WindowMetrics] for a given [Context].
     * Implementations must override this; the default throws [NotImplementedError].
     *
     * @param context the [Context] of the window.
     * @return the [app.window.metrics.WindowMetrics] for the given [Context].
     */
    fun computeCurrentWindowMetrics(context: Context): WindowMetrics {
        throw NotImplementedError(
            "Must override computeCurrentWindowMetrics(context) and provide an implementation."
        )
    }

    companion object {
        /**
         * Created once when the companion is first loaded and shared by every caller; its backend
         * is fixed from the SDK level at that moment.
         */
        val defaultCalculator = WindowMetricsCalculatorImpl()
    }
}
