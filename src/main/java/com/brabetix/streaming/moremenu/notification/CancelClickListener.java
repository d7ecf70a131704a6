/*
 * Button listener that only cancels its dialog; it is used for the save prompt's Cancel button.
 */
package com.brabetix.streaming.moremenu.notification;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

  @Override
  public final void onClick(DialogInterface dialog, int which) {
     dialog.cancel();
  }
}
