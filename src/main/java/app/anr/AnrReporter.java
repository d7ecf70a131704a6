/*
 * Collects ANR report files from the ReceiptStore report directory, parses each one and keeps the
 * valid ones. It sorts them with ReportComparator and posts at most MAX_REPORT_COUNT of them under
 * the anr_reports parameter. AnrReportCallback gets the whole sorted valid list and deletes those
 * files once the server reports success. Nothing runs in a debug build or while AnrReporter is
 * suppressed in ErrorHandler, and any throwable goes to ErrorHandler instead of propagating.
 */
package app.anr;

import collections.IntIterator;
import collections.Sorting;

import crashguard.ErrorHandler;

import instrument.AnrReport;
import instrument.AnrReportFilter;
import instrument.ReceiptStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

import ranges.IntRangeIterator;
import ranges.Ranges;

import utility.AppUtils;

public final class AnrReporter {
    public static final AtomicBoolean sending = new AtomicBoolean(false);
    private static final int MAX_REPORT_COUNT = 5;

    private AnrReporter() {
    }

    public static final void sendReports() {
        try {
            if (ErrorHandler.isSuppressed(AnrReporter.class)) {
                return;
            }
            if (AppUtils.isDebugBuild()) {
                return;
            }
            File directory = ReceiptStore.getReportDirectory();
            File[] files = null;
            // A missing directory and a failed listing both become an empty array. So with no
            // files, an empty JSON array is still posted.
            if (directory == null) {
                files = new File[0];
            } else {
                File[] files2 = directory.listFiles(new AnrReportFilter());
                if (files2 == null) {
                    files = new File[0];
                } else {
                    files = files2;
                }
            }

            List<AnrReport> reports = new ArrayList<>(files.length);
            for (int i = 0, length = files.length; i < length; i++) {
                reports.add(AnrReport.AnrReportFactory.create(files[i]));
            }

            List<AnrReport> validReports = new ArrayList<>();
            for (AnrReport report : reports) {
                if (report.isValid()) {
                    validReports.add(report);
                }
            }
            List<AnrReport> sortedReports = Sorting.sort(validReports, new ReportComparator());

            JSONArray reportsToSend = new JSONArray();

            // The index bound is min(valid count, MAX_REPORT_COUNT). With 8 valid reports it is 5;
            // with 3 valid reports it is 3.
            Iterator it = Ranges.until(0, Math.min(sortedReports.size(), MAX_REPORT_COUNT)).iterator();
            while (((IntRangeIterator) it).hasMore) {
                int i = ((IntIterator) it).nextInt();
                AnrReport report = sortedReports.get(i);
                reportsToSend.put(report);
            }

            String ANR_REPORTS_PARAM = "anr_reports";
            ReceiptStore.postReports(ANR_REPORTS_PARAM, reportsToSend, new AnrReportCallback(sortedReports));
        } catch (Throwable th) {
            ErrorHandler.handleThrowable(th, AnrReporter.class);
        }
    }
}
