/*
 * Focus listener that reformats OptionSummaryConfigDialog's interest input with argument 4 on
 * every focus change, whichever view it is attached to.
 */
package app.payoff;

import android.view.View;

public final class VolumeFocusListener implements View.OnFocusChangeListener {

    public final OptionSummaryConfigDialog owner;

    public VolumeFocusListener(OptionSummaryConfigDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        OptionSummaryConfigDialog.formatInput(owner.interestInput, 4);
    }
}
