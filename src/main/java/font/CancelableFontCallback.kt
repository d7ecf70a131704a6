/*
 * Calls setLoading(false) on the FontSelector in holder when p or o runs, unless cancelled is
 * true. p matches against its own typeface argument, which shadows the stored one; o matches the
 * stored typeface.
 */
package font

import android.graphics.Typeface
import androidx.datastore.preferences.protobuf.g_2
import chip.text.FontSelector
import state.StateHolder

class CancelableFontCallback(
    @JvmField val holder: StateHolder,
    @JvmField val typeface: Typeface,
) : g_2(0) {

    @JvmField
    var cancelled = false

    override fun p(typeface: Typeface, fromCache: Boolean) {
        if (!cancelled) {
            val selector = holder.value as FontSelector
            if (selector.matchesTypeface(typeface)) {
                selector.setLoading(false)
            }
        }
    }

    override fun o(reason: Int) {
        if (!cancelled) {
            val selector = holder.value as FontSelector
            if (selector.matchesTypeface(typeface)) {
                selector.setLoading(false)
            }
        }
    }
}
