/*
 * Check listener for OptionSummaryConfigDialog's custom volatility option. Checking it restores
 * params.text3 into the volatility input, enables the input, clears its hint and unchecks the
 * default radio; unchecking does nothing.
 */
package app.payoff;

import android.widget.CompoundButton;

public final class ToggleFieldListener implements CompoundButton.OnCheckedChangeListener {

    public final OptionSummaryConfigDialog owner;

    public ToggleFieldListener(OptionSummaryConfigDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onCheckedChanged(
            CompoundButton buttonView, boolean isChecked) {
        OptionSummaryConfigDialog dialog = this.owner;
        if (isChecked) {
            dialog.volatilityInput.setText((String) dialog.params.text3);
            dialog.volatilityInput.setEnabled(true);
            dialog.volatilityInput.setHint("");
            dialog.volatilityDefaultRadio.setChecked(false);
            return;
        }
        dialog.getClass();
    }
}
