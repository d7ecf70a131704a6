/*
 * One checked-change listener serving two dialogs. Mode 0 drives the volatility input of
 * OptionSummaryConfigDialog, and any other mode enables or disables a field of OptionsDialog to
 * match the box state.
 */
package app.payoff;

import android.widget.CompoundButton;

import com.brabetix.r2d2.message.StatusMessage3;

import app.dialog5.OptionsDialog;

public final class PercentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object owner;

    public PercentCheckListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                OptionSummaryConfigDialog dialog = (OptionSummaryConfigDialog) this.owner;
                // On check, the typed volatility is saved to params.text3 and the input is
                // cleared. The input then shows the quote's askLevels times 100 as a hint when a
                // quote exists, and is disabled while its radio is unchecked. Unchecking does
                // nothing in mode 0.
                if (z) {
                    dialog.params.text3 = dialog.volatilityInput.getText().toString();
                    dialog.volatilityInput.setText("");
                    StatusMessage3 quote = dialog.quote;
                    if (quote != null) {
                        dialog.volatilityInput.setHint(OptionSummaryConfigDialog.formatValue(quote.askLevels * 100, 4,4));
                    }

                    dialog.volatilityInput.setEnabled(false);
                    dialog.volatilityRadio.setChecked(false);
                }
                break;
            default:
                ((OptionsDialog) this.owner).maintenanceUsername.setEnabled(z);
        }
    }
}
