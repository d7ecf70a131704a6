/*
 * Shows and hides the QuickPriceDialog as its price field gains and loses focus, toggling spacer
 * views inside the dialog's scrollParent. On gaining focus in layout mode 3, a TaskDispatcher
 * posted on scrollParent takes over instead of the dialog being shown here. Other modes position
 * and show the dialog at once. Losing focus removes the spacers, hides the dialog and reports
 * onClear.
 */
package app.clickorder;

import android.view.View;
import android.widget.EditText;

import app.alert.TaskDispatcher;

import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;

public final class QuickPriceFocusListener implements View.OnFocusChangeListener {
    public final QuickPriceDialog dialog;
    public final EditText priceField;

    public QuickPriceFocusListener(QuickPriceDialog dialog, EditText editText) {
        this.dialog = dialog;
        this.priceField = editText;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            final EditText finalPriceField = this.priceField;
            // Mode 3 gets the special path only when scrollParent exists. Without one, mode 3
            // falls to the immediate path below with no spacer shown.
            if (this.dialog.layoutMode == 3 && this.dialog.scrollParent != null) {
                this.dialog.scrollParent.findViewById(R.id.blank_area_for_stop).setVisibility(View.VISIBLE);
                this.dialog.scrollParent.post(new TaskDispatcher(9, this.dialog, finalPriceField));
                return;
            } else if (this.dialog.scrollParent != null) {
                this.dialog.scrollParent.findViewById(R.id.blank_area).setVisibility(View.VISIBLE);
            }
            this.dialog.positionBelowAnchor();
            this.dialog.show();
            this.dialog.showKeyboard(v);
            // The cursor goes after the last character, so for "12.50" it sits at 5.
            finalPriceField.setSelection(finalPriceField.getText().length());
            return;
        }
        if (this.dialog.scrollParent != null) {
            // Both spacers and the posted task depend on scrollParent. Without one, losing focus
            // only hides the dialog and reports onClear.
            this.dialog.scrollParent.post(new com.google.firebase.perf.metrics.a_2(this.dialog, 7));
            this.dialog.scrollParent.findViewById(R.id.blank_area).setVisibility(View.GONE);
            // blank_area_for_stop is shown only in mode 3, so only mode 3 hides it again.
            if (this.dialog.layoutMode == 3) {
                this.dialog.scrollParent.findViewById(R.id.blank_area_for_stop).setVisibility(View.GONE);
            }
        }
        this.dialog.hide();
        if (this.dialog.listener != null) {
            this.dialog.listener.onClear();
        }
    }
}
