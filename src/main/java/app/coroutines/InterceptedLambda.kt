/*
 * Interceptable continuation that is also a function of the given arity. toString renders it as a
 * lambda while completion is null and falls back to the base text otherwise.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class InterceptedLambda(override val arity: Int, completion: Continuation<Any?>?) :
    InterceptedContinuation(completion), FunctionBase<Any?> {
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) else super.toString()
}
