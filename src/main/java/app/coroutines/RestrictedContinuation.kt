/*
 * Continuation pinned to EmptyCoroutineContext. Construction throws IllegalArgumentException when
 * a non-null completion carries any other context, and context always returns
 * EmptyCoroutineContext.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class RestrictedContinuation(
    completion: Continuation<Any?>?
) : BaseContinuation(completion) {
    init {
        require(completion == null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
