/*
 * Holds a window's bounds and density as a value. Equality, hash and text all use both fields, so
 * metrics with equal Bounds and the same density are equal.
 */
package app.window.metrics

import android.graphics.Rect
import l2.Bounds

/**
 * A class for encapsulating the metrics of a [android.view.Window].
 */
class WindowMetrics(
    val bounds: Bounds,
    val density: Float
) {

    /**
     * The Rect is wrapped in a Bounds before being stored.
     */
    constructor(bounds: Rect, density: Float) : this(Bounds(bounds), density)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WindowMetrics
        if (bounds != other.bounds) return false
        return density == other.density
    }

    override fun hashCode(): Int {
        return bounds.hashCode() * 31 + density.hashCode()
    }

    override fun toString(): String {
        return "WindowMetrics(_bounds=$bounds, density=$density)"
    }
}
