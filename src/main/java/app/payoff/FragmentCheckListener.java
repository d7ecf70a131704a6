/*
 * Check listener for three fragments chosen by mode: the dividend controls of
 * OptionSummaryConfigDialog (0), the mm input of OptionsDialog (1), and the default-account switch
 * of OrderEntryFragment (any other mode).
 */
package app.payoff;

import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.brabetix.r2d2.message.StatusMessage3;
import com.brabetix.streaming.storage.SettingManager;

import app.dialog5.OptionsDialog;
import app.settings.OrderEntryFragment;
import text.MessageFormatter;

public final class FragmentCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final Fragment fragment;

    public FragmentCheckListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(
            CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                OptionSummaryConfigDialog owner = (OptionSummaryConfigDialog) fragment;
                // Checking the default box saves the typed dividend to params.text6, clears the
                // field, shows the quote's checksum value formatted with arguments 4 and 2 as a
                // hint, then disables the field and unchecks the dividend radio. Unchecking does
                // nothing.
                if (isChecked) {
                    owner.params.text6 = owner.dividendInput.getText().toString();
                    owner.dividendInput.setText("");
                    StatusMessage3 quote = owner.quote;
                    if (quote != null) {
                        owner.dividendInput.setHint(
                                OptionSummaryConfigDialog.formatValue(quote.checksum, 4, 2));
                    }
                    owner.dividendInput.setEnabled(false);
                    owner.dividendRadio.setChecked(false);
                }
                return;
            case 1:
                ((OptionsDialog) fragment).mmInput.setEnabled(isChecked);
                return;
            default:
                OrderEntryFragment fragment2 = (OrderEntryFragment) fragment;
                // The flag is written to the saved settings first, whichever way the box moves.
                fragment2.savedSetting.isEnableDefaultAccount = isChecked;
                if (isChecked) {
                    // Only the checked branch makes the spinner visible and usable; the other
                    // branch uses INVISIBLE, which keeps its space in the layout, so the form does
                    // not shift.
                    fragment2.accountListSpinner.setVisibility(View.VISIBLE);
                    fragment2.accountListSpinner.setEnabled(true);
                    SettingManager setting2 = fragment2.savedSetting;
                    // The label joins the default account with its market in parentheses and must
                    // match an entry of accountOptions exactly.
                    String account = MessageFormatter.concat(setting2.defaultAccount, "(", setting2.defaultAccountMarket, ")");
                    int index = fragment2.accountOptions.indexOf(account);
                    // Any index found, including 0, is selected. A label that is not found (-1)
                    // leaves the current selection.
                    if (index >= 0) {
                        fragment2.accountListSpinner.setSelection(index);
                    }
                } else {
                    fragment2.accountListSpinner.setVisibility(View.INVISIBLE);
                    fragment2.accountListSpinner.setEnabled(false);
                }
                // The title is refreshed in both branches.
                fragment2.refreshTitleState();
                return;
        }
    }
}
