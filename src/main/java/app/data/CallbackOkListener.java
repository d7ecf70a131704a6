/*
 * Listener for a positive dialog button. It passes the click to the callback's onConfirm, does
 * nothing when the callback is null, and ignores the button index.
 */
package app.data;

import android.content.DialogInterface;

public final class CallbackOkListener implements DialogInterface.OnClickListener {
  public final DialogUtils.DialogCallback callback;

  public CallbackOkListener(DialogUtils.DialogCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    if (callback != null) {
      callback.onConfirm();
    }
  }
}
