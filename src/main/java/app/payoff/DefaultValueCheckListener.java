/*
 * Reacts to the dividend field's manual radio. When it becomes checked, the stored dividend text
 * goes back into the input, the input becomes editable, and the default radio is cleared.
 */
package app.payoff;

import android.widget.CompoundButton;

import app.common.LayoutHolder;

public final class DefaultValueCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final OptionSummaryConfigDialog dialog;

    public DefaultValueCheckListener(OptionSummaryConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        OptionSummaryConfigDialog optionSummaryConfigDialog = dialog;
        // An uncheck event is ignored, so clearing this radio leaves the input as it is.
        if (isChecked) {
            LayoutHolder layoutHolder = optionSummaryConfigDialog.params;
            optionSummaryConfigDialog.dividendInput.setText((String) layoutHolder.text6);
            optionSummaryConfigDialog.dividendInput.setEnabled(true);
            optionSummaryConfigDialog.dividendInput.setHint("");
            optionSummaryConfigDialog.dividendDefaultRadio.setChecked(false);
        }
    }
}
