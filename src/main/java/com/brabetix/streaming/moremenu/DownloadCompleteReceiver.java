package com.brabetix.streaming.moremenu;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;
import app.notify.FileOpener;

import java.io.File;

/**
 * Waits for the news PDF download of the detail page: opens the file when it finished, reports
 * the status and reason otherwise, and re-enables the view-option button.
 */
public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final NewsDetailFragment host;
    public final ProgressDialog progressDialog;
    public final DownloadManager downloadManager;
    public final File downloadFile;

    public DownloadCompleteReceiver(NewsDetailFragment host, ProgressDialog progressDialog,
                                    DownloadManager downloadManager, File downloadFile) {
        this.host = host;
        this.progressDialog = progressDialog;
        this.downloadManager = downloadManager;
        this.downloadFile = downloadFile;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A dismissed progress dialog means the user gave up waiting: nothing is opened.
        if (!progressDialog.isShowing()) {
            context.unregisterReceiver(this);
            host.viewOption.setEnabled(true);
            return;
        }
        context.unregisterReceiver(this);
        progressDialog.dismiss();

        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                FileOpener.openPdfFile(context, downloadFile);
            } else {
                int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
                String message = "Unable to connect to server.\nPlease try again later.\n[status, reason]:" + status + "," + reason;
                ((RealtimeDispatcher) host.appConfig.helper).publishEvent(new ErrorMessage(message));
            }
        }
        host.viewOption.setEnabled(true);
        c.close();
    }
}
