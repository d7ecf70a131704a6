/*
 * Key listener for a progress dialog. A Back key event cancels the given dialog and is consumed by
 * returning true; any other key returns false, so normal key handling continues.
 */
package com.brabetix.streaming.util;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class ProgressCancelListener implements DialogInterface.OnKeyListener {

   public final ProgressDialog progressDialog;

   public ProgressCancelListener(ProgressDialog progressDialog) {
      this.progressDialog = progressDialog;
   }

   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
         this.progressDialog.cancel();
         return true;
      } else {
         return false;
      }
   }
}
