/*
 * Wraps another g_2 callback: p applies the given typeface to the stored paint through
 * fontManager, then forwards the typeface and flag to delegate, while o only forwards its code.
 */
package font

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import androidx.datastore.preferences.protobuf.g_2

class ApplyFontCallback(
    @JvmField val fontManager: FontManager,
    @JvmField val context: Context,
    @JvmField val paint: TextPaint,
    @JvmField val delegate: g_2,
) : g_2(0) {

    override fun p(typeface: Typeface, fromCache: Boolean) {
        fontManager.applyFont(context, paint, typeface)
        delegate.p(typeface, fromCache)
    }

    override fun o(reason: Int) {
        delegate.o(reason)
    }
}
