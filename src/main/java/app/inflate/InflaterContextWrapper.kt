/*
 * Wraps a Context so that lookups of the layout inflater service return an
 * InterceptingLayoutInflater driven by an InterceptorChain. Every other service lookup falls
 * through to the base context, and the inflater is built once per wrapper and then reused.
 */
package app.inflate

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import app.inflate.internal.InterceptingLayoutInflater

internal class InflaterContextWrapper(context: Context, val chain: InterceptorChain): ContextWrapper(context) {

    /**
     * Built on the first lookup from the base context's inflater, with this wrapper as its
     * context; NONE mode adds no synchronization.
     */
    private val inflater by lazy(LazyThreadSafetyMode.NONE) {
        LayoutInflater.from(baseContext).let {
            InterceptingLayoutInflater(chain, it, this, false)
        }
    }

    override fun getSystemService(name: String): Any? {
        return if (LAYOUT_INFLATER_SYSTEM_SERVICE == name) {
            inflater
        } else super.getSystemService(name)
    }

    companion object {
        fun create(base: Context): InflaterContextWrapper {
            // The shared chain is reused; if none is set, one is built from Builder defaults and
            // stored, so later wrappers share it.
            var chain = InterceptorChain.instance
            if (chain == null) {
                // Falls back to a chain built from the default builder settings
                val builder = InterceptorChain.Builder()
                chain = InterceptorChain(builder.interceptors.toList(), builder.strictMode, builder.verboseMode)
                InterceptorChain.instance = chain
            }
            return InflaterContextWrapper(base, chain)
        }
    }
}
