/*
 * The constructor's type picks both the owner type and the action. Type 0 treats the owner as
 * OptionSummaryConfigDialog and switches its interest-rate field to manual entry. Any other type
 * treats the owner as BuySellDerivFragment and refreshes it.
 */
package app.payoff;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

public final class FragmentCheckListener2 implements CompoundButton.OnCheckedChangeListener {

    public final int type;

    public final Fragment owner;

    public FragmentCheckListener2(Fragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 0: {
                // The cast throws ClassCastException if the owner does not match the type given to
                // the constructor.
                OptionSummaryConfigDialog dialog = (OptionSummaryConfigDialog) owner;
                if (isChecked) {
                    // Manual interest rate: restore the stored value and let the user edit it
                    dialog.interestInput.setText((String) dialog.params.text5);
                    dialog.interestInput.setEnabled(true);
                    dialog.interestInput.setHint("");
                    dialog.interestDefaultRadio.setChecked(false);
                }
                return;
            }
            default: {
                // This branch runs on both check and uncheck: stop-order visibility is updated
                // first, then quotes are subscribed.
                BuySellDerivFragment fragment = (BuySellDerivFragment) owner;
                fragment.updateStopOrderVisibility();
                fragment.subscribeQuotes();
                return;
            }
        }
    }
}
