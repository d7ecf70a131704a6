/*
 * Handles the download-complete broadcast for PdfDownloader. It closes the progress dialog and
 * unregisters itself, so it acts on a single broadcast. It then opens pdfFile.pdf from the app's
 * external Downloads folder, or shows an error alert when that file is absent.
 */
package com.brabetix.streaming.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

import app.notify.FileOpener;

public final class PdfDownloadReceiver extends BroadcastReceiver {
    public final ProgressDialog progressDialog;
    public final PdfDownloader downloader;

    public PdfDownloadReceiver(PdfDownloader downloader, ProgressDialog progressDialog) {
        this.downloader = downloader;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Context context2 = downloader.context;

        try {
            // PdfDownloader passes a null dialog when it could not show one; the exception that
            // raises here is absorbed by the catch.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }

        // Unregistering first means a later DOWNLOAD_COMPLETE broadcast does not run this handler
        // again.
        context.unregisterReceiver(this);

        // Looks in the same app-specific Downloads path and file name that PdfDownloader used as
        // the destination.
        File file = new File(context2.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "pdfFile.pdf");
        if (file.exists()) {
            FileOpener.openPdfFile(context, file);
        } else if (context2 != null) {
            try {
                // The alert is built on the downloader's context, and any failure to show it is
                // ignored.
                AlertDialog.Builder builder = new AlertDialog.Builder(context2);
                builder.setTitle("Error");
                builder.setMessage("Download file not found. Please try again later.");
                builder.setPositiveButton("", null);
                builder.show();
            } catch (Exception ignored) {
            }
        }
    }
}
