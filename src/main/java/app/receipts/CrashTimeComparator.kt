/*
 * Orders crash reports newest first and puts reports with no timestamp ahead of all the others.
 */
package app.receipts

import reports.AnrReport

internal class CrashTimeComparator : Comparator<AnrReport> {
    override fun compare(lhs: AnrReport, rhs: AnrReport): Int {
        val lt = lhs.timestamp ?: return if (rhs.timestamp == null) 0 else -1
        val rt = rhs.timestamp ?: return 1

        return rt.compareTo(lt)
    }
}
