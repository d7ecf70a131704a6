/*
 * Downloads a PDF through the system DownloadManager into a fixed file, pdfFile.pdf, in the app's
 * external Downloads folder. It shows a progress dialog, deletes any earlier copy and sends the
 * WebView's cookies and the caller's user agent with the request. It then registers a
 * PdfDownloadReceiver, which closes the dialog and opens the file once the download completes.
 */
package com.brabetix.streaming.util;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;

import com.brabetix.streaming.R;

import java.io.File;

import androidx.core.content.ContextCompat;

public final class PdfDownloader {
    public final Context context;
    public final String userAgent;

    public PdfDownloader(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    @SuppressLint("StaticFieldLeak")
    public final void downloadPdf(String pdfUrl) {
        ProgressDialog progressDialog;

        final Context context = this.context;

        try {
            // If the dialog cannot be shown, progressDialog stays null, and the receiver copes
            // with that.
            progressDialog  = ProgressDialog.show(context, context.getString(R.string.pdf_loading_titile), context.getString(R.string.pdf_loading_context), true);
            progressDialog.setCanceledOnTouchOutside(true);
        } catch (Exception ignored) {
            progressDialog = null;
        }


        final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "pdfFile.pdf");
        // Removes the earlier download so the receiver's existence check can only succeed for the
        // new file.
        if (file.exists()) {
            file.delete();
        }

        // Copies the WebView's cookies for this URL so the download is sent with the same session
        // as the page.
        String cookies = CookieManager.getInstance().getCookie(pdfUrl);

        final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfUrl));
        request.setMimeType("application/pdf");
        request.addRequestHeader("cookie", cookies);
        String userAgent = this.userAgent;
        request.addRequestHeader("User-Agent", userAgent);
        request.setDescription("Downloading file...");
        request.setTitle("pdfFile.pdf");
        request.allowScanningByMediaScanner();
        // Visibility 1 is DownloadManager's VISIBILITY_VISIBLE_NOTIFY_COMPLETED: the notification
        // shows during the download and stays after it finishes.
        request.setNotificationVisibility(1);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "pdfFile.pdf");

        PdfDownloadReceiver onComplete = new PdfDownloadReceiver(this, progressDialog);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The receiver is registered before the download is enqueued, so the completion broadcast
        // cannot arrive before anything is listening.
        context.registerReceiver(onComplete, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"), 2);
        downloadManager.enqueue(request);
    }
}
