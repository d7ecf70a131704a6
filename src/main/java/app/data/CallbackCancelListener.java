/*
 * Listener for a negative dialog button. It keeps a dialog callback but calls nothing on click, so
 * pressing the button has no effect beyond the dialog's own handling.
 */
package app.data;

import android.content.DialogInterface;

public final class CallbackCancelListener implements DialogInterface.OnClickListener {
  public final DialogUtils.DialogCallback callback;

  public CallbackCancelListener(DialogUtils.DialogCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    // Cancel only closes the dialog.
  }
}
