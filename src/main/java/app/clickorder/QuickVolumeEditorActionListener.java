/*
 * Handles the keyboard's Next action on the QuickVolumeDialog field. It moves focus along the
 * next-focus-forward chain that starts from dialog.editText, and it skips one disabled view.
 */
package app.clickorder;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;

import java.util.Objects;

public final class QuickVolumeEditorActionListener implements TextView.OnEditorActionListener {
   public final QuickVolumeDialog dialog;
   public final EditText volumeField;

   public QuickVolumeEditorActionListener(QuickVolumeDialog dialog, EditText volumeField) {
      this.dialog = dialog;
      this.volumeField = volumeField;
   }

   @Override
   public final boolean onEditorAction(TextView tv, int actionId, KeyEvent keyEvent) {
      int defaultMode = QuickVolumeDialog.DEFAULT_MODE;
      QuickVolumeDialog dialog = this.dialog;
      dialog.getClass();
      // Only Next is consumed. Returning false for other actions leaves them to the default
      // handling.
      if (actionId == EditorInfo.IME_ACTION_NEXT) {
         this.volumeField.getText().toString().trim();
         View next = dialog.getRootView().findViewById(dialog.editText.getNextFocusForwardId());
         Objects.toString(next);
         if (next != null) {
            next.isEnabled();
            // At most one disabled view is skipped, and the view after it gets focus whether it is
            // enabled or not.
            if (!next.isEnabled()) {
               next = dialog.getRootView().findViewById(next.getNextFocusForwardId());
            }

            Objects.toString(next);
            if (next != null) {
               next.toString();
               next.requestFocus();
            }
         }

         return true;
      } else {
         return false;
      }
   }
}
