/*
 * Handles one download-finished broadcast, then unregisters itself. If its progress dialog is
 * still showing, it dismisses the dialog and looks up the download's row through DownloadManager.
 * On success it opens the target file as a PDF; otherwise it publishes an ErrorMessage event with
 * the row's status and reason. The anchor view is re-enabled in both branches, including when the
 * row is not found.
 */
package com.brabetix.streaming.util;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import app.event.ErrorMessage;
import app.message.ResultHandler;
import app.message.RealtimeDispatcher;
import app.notify.FileOpener;

import java.io.File;

public final class DownloadCompleteReceiver extends BroadcastReceiver {

   public final ProgressDialog progressDialog;
   public final View anchorView;
   public final DownloadManager downloadManager;
   public final File targetFile;

   public DownloadCompleteReceiver(ProgressDialog progressDialog, View anchorView, DownloadManager downloadManager, File targetFile) {
      this.progressDialog = progressDialog;
      this.anchorView = anchorView;
      this.downloadManager = downloadManager;
      this.targetFile = targetFile;
   }

   public final void onReceive(Context context, Intent intent) {
      // Once the dialog is gone, the receiver is unregistered and the view re-enabled.
      if(!this.progressDialog.isShowing()) {
         context.unregisterReceiver(this);
         this.anchorView.setEnabled(true);
      } else {
         // Unregistering first means this receiver handles at most this one broadcast, even though
         // the query below may take time.
         context.unregisterReceiver(this);
         this.progressDialog.dismiss();
         // A missing extra gives -1, which matches no download row, so the branch below is
         // skipped.
         long downloadId = intent.getLongExtra("extra_download_id", -1L);
         DownloadManager.Query query = (new DownloadManager.Query()).setFilterById(new long[]{downloadId});
         Cursor cursor = this.downloadManager.query(query);
         // With no row for the id, nothing is opened or reported, but the view is still re-enabled
         // and the cursor closed.
         if(cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            // 8 is DownloadManager's successful status; every other status is treated as a
            // failure.
            if(status == 8) {
               FileOpener.openPdfFile(context, this.targetFile);
            } else {
               // The reason column is read only on failure, and it is joined with the status into
               // the error text published through the realtime dispatcher.
               int reason = cursor.getInt(cursor.getColumnIndex("reason"));
               ((RealtimeDispatcher)ResultHandler.instance.helper).publishEvent(new ErrorMessage(androidx.datastore.preferences.protobuf.PairText.join("Unable to connect to server.\nPlease try again later.\n[status, reason]:", status, reason, ",")));
            }
         }

         this.anchorView.setEnabled(true);
         cursor.close();
      }
   }
}
