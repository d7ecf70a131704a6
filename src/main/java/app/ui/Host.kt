package app.ui

/**
 * A screen that app/bootstrap/DispatchRunnable (any kind it does not name) asks to refresh itself.
 */
interface Host {
    fun refresh()
}
