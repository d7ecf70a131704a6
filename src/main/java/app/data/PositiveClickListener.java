/*
 * Passes a dialog button click to a DeleteAction's onConfirm. There is no null check, so a null
 * callback throws when the button is clicked.
 */
package app.data;

import android.content.DialogInterface;

import app.ui.DeleteAction;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
  public final DeleteAction callback;

  public PositiveClickListener(DeleteAction callback) {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    callback.onConfirm();
  }
}
