/*
 * Caches the measured width of a text in a TextPaint and recomputes it only after being marked
 * dirty. The font callback marks it dirty and notifies the listener, held weakly, whenever a font
 * resolves asynchronously or fails.
 */
package chip.text

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import androidx.datastore.preferences.protobuf.g_2
import com.google.android.material.chip.a_2
import font.FontManager
import java.lang.ref.WeakReference
import kotlin.math.abs

class TextWidthCache(
    stateListener: a_2
) {

    var width: Float = 0f
    var textAppearance: FontManager? = null
    var dirty: Boolean = true
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Held weakly, so this cache does not keep the listener alive.
     */
    var delegate: WeakReference<StateListener> = WeakReference(null)
    val fontCallback = object : g_2(0) {

        // A font resolved synchronously does not invalidate the cache; only a later, asynchronous
        // result does.
        override fun p(typeface: Typeface?, fontResolvedSynchronously: Boolean) {
            if (!fontResolvedSynchronously) {
                dirty = true
                delegate.get()?.let {
                    it.onInvalidate()
                }
            }
        }

        override fun o(reason: Int) {
            dirty = true
            delegate.get()?.let {
                it.onInvalidate()
            }

        }
    }

    init {
        delegate = WeakReference(stateListener)
    }

    /**
     * While not dirty, returns the cached width whatever text is passed. When dirty, it measures
     * the text, or uses 0 for null, and clears the flag.
     */
    fun getTextWidth(text: String?): Float {
        if (!dirty) {
            return width
        }
        val textPaint: TextPaint = paint
        width = text?.let { textPaint.measureText(it, 0, text.length) } ?: 0f
        if (text != null) {
            val fontMetrics = textPaint.fontMetrics
            val abs = abs(fontMetrics.ascent)
        }
        dirty = false
        return width
    }

    interface StateListener {

        fun getState(): IntArray

        fun onInvalidate()

        fun onStateChange(stage: IntArray): Boolean
    }
}
