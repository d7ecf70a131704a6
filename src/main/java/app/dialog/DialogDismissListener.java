/*
 * Dialog button listener whose constructor id picks the click action: ids 0 and 2 dismiss the
 * dialog, id 1 neither dismisses nor cancels it, and every other id cancels it.
 */
package app.dialog;

import android.content.DialogInterface;

import com.brabetix.streaming.MainActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

  public final int actionId;

  public DialogDismissListener(int id) {
    this.actionId = id;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i) {
    switch (actionId) {
      case 0:
      case 2:
        dialog.dismiss();
        break;
      default:
        dialog.cancel();
        break;
      case 1:
        {
          int code = MainActivity.EMPTY_CODE;
          break;
        }
    }
  }
}
