/*
 * Dialog button listener that does nothing, so only the dialog's own dismissal happens.
 */
package com.brabetix.streaming.util;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

   public final void onClick(DialogInterface dialog, int which) {
   }
}
