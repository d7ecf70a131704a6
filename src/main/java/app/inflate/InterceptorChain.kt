/*
 * Holds an ordered interceptor list that ends in a FallbackInterceptor, and starts an inflation by
 * handing the request to the first interceptor together with an indexed chain that points at the
 * next one. The companion keeps a shared chain instance and a lazily built DefaultViewCreator.
 */
package app.inflate

import app.inflate.internal.DefaultViewCreator
import app.inflate.internal.FallbackInterceptor
import app.inflate.internal.IndexedInterceptorChain

class InterceptorChain(
    val rawInterceptors: List<Interceptor>,
    private val strict: Boolean,
    private val verbose: Boolean
) {

    /**
     * The fallback is appended after the caller's interceptors, so it always sits last and the
     * list is never empty.
     */
    private val interceptors: MutableList<Interceptor> =
        (rawInterceptors + FallbackInterceptor()).toMutableList()

    companion object {
        var instance: InterceptorChain? = null

        val defaultViewCreator by lazy { DefaultViewCreator() }
    }

    fun proceed(request: InflateRequest): InflateResult {
        if (interceptors.size <= 0) {
            throw AssertionError("no interceptors added to the chain")
        }

        // Index 1 lets the first interceptor move on to the second one; the first is invoked
        // directly here.
        val nextInterceptorChain = IndexedInterceptorChain(interceptors, 1, request)
        val interceptor = interceptors[0]
        return interceptor.intercept(nextInterceptorChain)
    }

    class Builder {
        internal val interceptors = ArrayList<Interceptor>()
        internal val strictMode = true
        internal val verboseMode = true
    }
}
