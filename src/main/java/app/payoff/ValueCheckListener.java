/*
 * Same two-mode pattern as PercentCheckListener. Mode 0 handles the remaining-days input of
 * OptionSummaryConfigDialog, and any other mode ties the enabled state of an OptionsDialog input
 * to the box.
 */
package app.payoff;

import android.widget.CompoundButton;

import com.brabetix.r2d2.message.StatusMessage3;

import app.dialog5.OptionsDialog;

public final  class ValueCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object owner;

    public ValueCheckListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                OptionSummaryConfigDialog dialog = (OptionSummaryConfigDialog) this.owner;

                // On check, the typed days are saved to params.text4 and the input is cleared. It
                // then shows the quote's tradeLevels as a hint when a quote exists, and is
                // disabled while its radio is unchecked. Unchecking does nothing in mode 0.
                if (z) {
                    dialog.params.text4 = dialog.remainDayInput.getText().toString();
                    dialog.remainDayInput.setText("");
                    StatusMessage3 statusMessage3 = dialog.quote;
                    if (statusMessage3 != null) {
                        dialog.remainDayInput.setHint(String.valueOf(statusMessage3.tradeLevels));
                    }

                    dialog.remainDayInput.setEnabled(false);
                    dialog.remainDayRadio.setChecked(false);
                }
                break;
            default:
                ((OptionsDialog) this.owner).itpInput.setEnabled(z);
        }
    }
}
