/*
 * Routes checked-state changes to one of three owners picked by mode: the interest field of
 * OptionSummaryConfigDialog (0), a row of OrderStatusAdapter (1), or the itpd input of
 * OptionsDialog (any other value). target must have the type its mode expects, or the cast throws
 * ClassCastException.
 */
package app.payoff;

import android.widget.CompoundButton;

import com.brabetix.r2d2.message.StatusMessage3;

import app.dialog5.OptionsDialog;
import app.order4.ItemModel;
import app.order3.OrderStatusAdapter;

public final class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {

    public final Object target;
    public final int mode;

    public CheckChangeHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                OptionSummaryConfigDialog owner = (OptionSummaryConfigDialog) target;
                // Checking the default box saves the typed value to params.text5 before clearing
                // the field, then shows the quote-derived default as a hint and disables the
                // field. Unchecking does nothing here.
                if (isChecked) {
                    owner.params.text5 = owner.interestInput.getText().toString();
                    owner.interestInput.setText("");
                    StatusMessage3 quote = owner.quote;
                    if (quote != null) {
                        owner.interestInput.setHint(
                                OptionSummaryConfigDialog.formatValue(quote.depthSize, 4, 4)
                        );
                    }
                    owner.interestInput.setEnabled(false);
                    owner.interestRadio.setChecked(false);
                }
                return;
            case 1:
                OrderStatusAdapter.OrderStatusViewHolder holder = (OrderStatusAdapter.OrderStatusViewHolder) target;
                OrderStatusAdapter adapter = holder.outer();
                ((ItemModel) adapter.items.get(holder.position)).checked = isChecked;
                adapter.callback.refreshButtonState();
                return;
            default:
                ((OptionsDialog) target).itpdInput.setEnabled(isChecked);
                return;
        }
    }
}
