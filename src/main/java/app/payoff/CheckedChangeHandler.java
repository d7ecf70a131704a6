/*
 * Routes a checkbox or radio state change to one of two dialogs, chosen by kind, so one listener
 * class serves both.
 */
package app.payoff;

import android.widget.CompoundButton;

import app.dialog5.OptionsDialog;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    
    /**
     * Dialog the change applies to; its runtime type must match the cast in the case chosen by
     * kind.
     */
    public final Object owner;
    public final int kind;

    public CheckedChangeHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton v, boolean isChecked) {
        switch (kind) {
            case 0: {
                OptionSummaryConfigDialog dialog = (OptionSummaryConfigDialog)owner;
                // Unchecking does nothing here; only a check fills the field from params.text2,
                // enables it, clears its hint and unchecks the default radio.
                if (isChecked) {
                    dialog.underlyingInput.setText((String)dialog.params.text2);
                    dialog.underlyingInput.setEnabled(true);
                    dialog.underlyingInput.setHint("");
                    dialog.underlyingDefaultRadio.setChecked(false);
                }
                return;
            }
            // Any kind other than 0 lands here and treats owner as an OptionsDialog, so the IP/URL
            // field's enabled state simply mirrors the check.
            default: {
                OptionsDialog optionsDialog;
                (optionsDialog = (OptionsDialog)owner).ipUrlInput.setEnabled(isChecked);
                return;
            }
        }
    }
}
