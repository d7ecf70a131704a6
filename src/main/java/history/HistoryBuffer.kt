package history

/**
 * Recent item batches that TaskDispatcher's default kind collects, newest first, for the tracked
 * mode only. Both modes start unset, so nothing is collected until a caller sets trackedMode.
 */
object HistoryBuffer {
    @JvmField var trackedMode: Int? = null
    @JvmField var excludedMode: Int? = null
    @JvmField var rollCount = 0
    private val buffer = ArrayList<Any?>()

    @JvmStatic fun items(): MutableList<Any?> = buffer
}
