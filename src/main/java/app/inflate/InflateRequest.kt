/*
 * Bundles the name, context, attributes, parent and fallback creator of one view inflation
 * request.
 */
package app.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View

data class InflateRequest(
    val name: String,
    val context: Context,
    val attrs: AttributeSet?,
    val parent: View?,
    val fallbackViewCreator: FallbackViewCreator,
)
