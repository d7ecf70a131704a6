/*
 * Yields the root view and then, for a ViewGroup only, the views produced by a tree iterator over
 * it.
 */
package app.web

import android.view.View
import android.view.ViewGroup

suspend fun SequenceScope<View>.allViews(root: View) {
    yield(root)
    if (root !is ViewGroup) return

    yieldAll(IteratorSequence(ViewTreeIteratorFactory(root)))
}
