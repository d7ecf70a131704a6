/*
 * Click handler that removes focus from a QuickPriceDialog's price field and then asks that
 * dialog's listener to clear.
 */
package app.clickorder;

import android.view.View;
import android.widget.EditText;

import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;

public final class ClearFocusClickListener implements View.OnClickListener {
   public final QuickPriceDialog dialog;
   public final EditText priceField;

   public ClearFocusClickListener(QuickPriceDialog dialog, EditText priceField) {
      this.dialog = dialog;
      this.priceField = priceField;
   }

   @Override
   public final void onClick(View view) {
      int noValue = QuickPriceDialog.NO_VALUE;
      QuickPriceDialog dialog = this.dialog;
      dialog.getClass();
      // Focus is dropped before onClear is reported. When the dialog has no listener, a click only
      // clears focus.
      this.priceField.clearFocus();
      QuickPriceDialog.QuickPriceListener listener = dialog.listener;
      if (listener != null) {
         listener.onClear();
      }
   }
}
