/*
 * Uncaught-exception handler that saves a crash report only when a frame in the throwable or one
 * of its causes passes ReceiptStore.isTrackedFrame, and then always hands the crash to the handler
 * it wraps. The companion later loads saved reports, keeps the valid ones, sorts them newest first
 * and sends up to five.
 */
package app.receipts

import org.json.JSONArray
import reports.AnrReport
import reports.CrashLogger
import reports.CrashReportFilter
import reports.ReceiptStore
import utility.AppUtils

class CrashHandler(
        private val previousHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        var previous: Throwable? = null

        var throwable: Throwable? = e
        // Stops when the chain ends or a throwable is its own cause, which would otherwise loop
        // forever.
        while (throwable != null && throwable != previous) {
            val stacks = throwable.stackTrace
            if (stacks.any(ReceiptStore::isTrackedFrame)) {
                CrashLogger.log(e)

                AnrReport.AnrReportFactory.create(e, AnrReport.ReportType.CrashReport).save()

                // At most one report is saved per crash, even when several causes match.
                break
            }

            previous = throwable
            throwable = throwable.cause
        }

        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        private var instance: CrashHandler? = null

        fun sendCrashReports() {
            if (AppUtils.isDisabled()) return
            val dir = ReceiptStore.getReportDir()
            val anrReports = dir
                    ?.listFiles(CrashReportFilter())
                    ?.map { AnrReport.AnrReportFactory.load(it) }
                    ?.filter { it.isValid() }
                    ?.toList()
                    ?: listOf()

            val sortedReports = anrReports.sortedWith(CrashTimeComparator())
            val lastCrashes = JSONArray()
            // With 8 reports only indices 0 to 4 are sent; with 3, all three are.
            for (i in 0 until sortedReports.size.coerceAtMost(5)) {
                lastCrashes.put(sortedReports[i])
            }

            // The handler receives every sorted report, not only the five that were sent.
            val successHandler = SuccessResponseHandler(sortedReports)
            ReceiptStore.send("crash_reports", lastCrashes, successHandler)
        }
    }
}
