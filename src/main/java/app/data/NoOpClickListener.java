/*
 * Dialog click listener with an empty body, for a button that needs a listener but has no action.
 */
package app.data;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
  }
}
