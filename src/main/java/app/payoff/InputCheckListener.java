/*
 * The constructor's mode picks one of two jobs. Mode 0 drives the underlying-price default radio
 * of OptionSummaryConfigDialog. Any other mode links a NotificationSettingsFragment switch to its
 * DCA alert checkbox. The fragment is cast to the type the mode expects.
 */
package app.payoff;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import alert.criteria.NotificationSettingsFragment;
import com.brabetix.r2d2.message.StatusMessage3;

public final class InputCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;

    public final Fragment fragment;

    public InputCheckListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                OptionSummaryConfigDialog dialog = (OptionSummaryConfigDialog) fragment;
                if (isChecked) {
                    // Default underlying price: keep the typed value and show the quoted one as hint
                    dialog.params.text2 = dialog.underlyingInput.getText().toString();
                    dialog.underlyingInput.setText("");
                    StatusMessage3 quote = dialog.quote;
                    // If no quote has arrived yet, the hint stays as it was.
                    if (quote != null) {
                        dialog.underlyingInput.setHint(OptionSummaryConfigDialog.formatValue(quote.bidLevels, 2, 2));
                    }
                    dialog.underlyingInput.setEnabled(false);
                    dialog.underlyingRadio.setChecked(false);
                }
                return;
            }
            default: {
                NotificationSettingsFragment settingsFragment = (NotificationSettingsFragment) fragment;
                // The checkbox follows the switch in both state and enablement, so turning the
                // switch off also unchecks and disables it. The alert text and title are refreshed
                // afterwards.
                settingsFragment.dcaAlertCheckBox.setChecked(isChecked);
                settingsFragment.dcaAlertCheckBox.setEnabled(isChecked);
                settingsFragment.updateDcaAlertText();
                settingsFragment.updateTitle();
                return;
            }
        }
    }
}
