/*
 * Handles a download-complete broadcast once. It unregisters itself first, and if the progress
 * dialog is still showing, it dismisses the dialog and looks up the download by the broadcast's
 * id. On success it opens the file given at construction as a PDF; otherwise it publishes an error
 * event through the host's api helper. The host's readMoreButton is re-enabled on both normal
 * return paths.
 */
package app.settings;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.datastore.preferences.protobuf.PairText;

import java.io.File;

import app.event.ErrorMessage;
import app.notify.FileOpener;
import app.message.RealtimeDispatcher;

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final DownloadManager downloadManager;
    public final NewsDetailHolder host;
    public final ProgressDialog progressDialog;
    public final File downloadFile;

    public DownloadCompleteReceiver(NewsDetailHolder host, ProgressDialog progressDialog,
                                    DownloadManager downloadManager, File downloadFile) {
        this.host = host;
        this.progressDialog = progressDialog;
        this.downloadManager = downloadManager;
        this.downloadFile = downloadFile;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the dialog is no longer showing, the receiver is unregistered and the button is
        // re-enabled. The file is not opened.
        if (!this.progressDialog.isShowing()) {
            context.unregisterReceiver(this);
            this.host.readMoreButton.setEnabled(true);
            return;
        }
        // Unregistering before the query means a second broadcast never reaches this instance.
        context.unregisterReceiver(this);
        this.progressDialog.dismiss();

        long downloadId = intent.getLongExtra("extra_download_id", -1L);
        DownloadManager.Query q = (new DownloadManager.Query()).setFilterById(downloadId);
        Cursor c = this.downloadManager.query(q);
        // With no row for the id, no file is opened and no error is shown, but the button below is
        // still re-enabled.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex("status"));
            // 8 is DownloadManager.STATUS_SUCCESSFUL
            if (status == 8) {
                // The file opened is the one passed in at construction, not a path read from the
                // cursor row.
                FileOpener.openPdfFile(context, this.downloadFile);
            } else {
                int reason = c.getInt(c.getColumnIndex("reason"));
                // The error event carries both the status and the reason code from the cursor, so
                // the user sees why the download failed.
                String errorMessage = PairText.join(
                        "Unable to connect to server.\nPlease try again later.\n[status, reason]:",
                        status, reason, ","
                );
                ((RealtimeDispatcher) this.host.api.helper).publishEvent(new ErrorMessage(errorMessage));
            }
        }
        this.host.readMoreButton.setEnabled(true);
        c.close();
    }
}
