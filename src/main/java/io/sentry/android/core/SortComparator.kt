/*
 * Orders objects in one of two ways chosen by kind; both branches cast their arguments, so objects
 * of the wrong type throw ClassCastException. Kind 0 compares io.sentry.z0_2 values by l(), then
 * by the string form of D().e. Any other kind sorts TimedEntry values with untimed entries first.
 */
package io.sentry.android.core

import entries.TimedEntry
import java.util.Comparator

class SortComparator : Comparator<Any> {

  @JvmField val kind: Int

  constructor(kind: Int) {
    this.kind = kind
  }

  override fun compare(first: Any, second: Any): Int {
    when (kind) {
      0 -> {
        val firstEvent = first as io.sentry.z0_2
        val secondEvent = second as io.sentry.z0_2

        if (firstEvent === secondEvent) return 0

        var cmp = firstEvent.l().compareTo(secondEvent.l())
        if (cmp != 0) return cmp

        cmp = firstEvent.D().e.toString().compareTo(secondEvent.D().e.toString())
        return cmp
      }
      else -> {
        val firstEvent = first as TimedEntry
        val secondEvent = second as TimedEntry

        // Entries without a time come first, the rest by time from newest to oldest
        val firstTime = firstEvent.time ?: return if (secondEvent.time == null) 0 else -1
        val secondTime = secondEvent.time ?: return 1

        // Arguments are swapped so the larger time sorts first; times 5 and 9 put the entry with 9
        // ahead.
        return secondTime.compareTo(firstTime)
      }
    }
  }
}
