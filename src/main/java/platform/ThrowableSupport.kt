package platform

/**
 * Base of the SDK-dependent Throwable helpers (SuppressingStrategy). Throwable.addSuppressed only
 * exists from API level 19, so below that the base drops the suppressed exception.
 */
open class ThrowableSupport {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
    }
}
