package app.window.metrics

/**
 * An implementation of Function1<>, which returns the same value as the one passed in.
 */
class IdentityFunction : Function1<WindowMetricsCalculator, WindowMetricsCalculator> {
    /**
     * Returns the very calculator passed in, with no wrapping or copying.
     */
    override fun invoke(calculator: WindowMetricsCalculator): WindowMetricsCalculator {
        return calculator
    }
}
