/*
 * Click listener for the condition order form. Kind 0 selects the stop-order tab by disabling it
 * and enabling the trailing-stop tab, and sets condition type 0. Any other kind hides the keyboard
 * and opens a ConditionDialog titled Select Valid Til over the fragment's dayConditions.
 */
package app.condition;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.internal.a_2;

import java.util.ArrayList;
import java.util.Iterator;

import order.condition.ConditionDialog;
import order.condition.TriggerCondition;

public final class ValidTilClickListener implements View.OnClickListener {
    public final int kind;
    public final ConditionPlaceOrderFragment owner;

    public ValidTilClickListener(ConditionPlaceOrderFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ConditionPlaceOrderFragment fragment;
        switch(this.kind) {
            case 0:
                fragment = this.owner;
                fragment.hideKeyboardAndDropdown();
                fragment.tabStopOrder.setEnabled(false);
                fragment.tabTrailingStop.setEnabled(true);
                fragment.orderState.conditionType = 0;
                // setMode(0) collapses the list to one row only when the mode changes. The loop
                // below therefore clears every remaining row's prior flag, value and labels,
                // whatever the previous mode was.
                fragment.conditionRows.setMode(0);
                fragment.updatePinField(true);
                fragment.clearPriceFields();
                fragment.updateOrderType();
                fragment.orderState.quantityCondition = null;
                fragment.textCondOperator.setText("");
                Iterator<ConditionRow> iterator = fragment.conditionRows.rows.iterator();

                while(iterator.hasNext()) {
                    ConditionRow row = iterator.next();
                    row.usePrior = null;
                    row.valueEdit.setText("");
                    row.refreshPriceLabel();
                    row.refreshDateLabel();
                }

                // Runs after the rows are cleared, so in mode 0 the fragment's current symbol is
                // put back into the first row. When the symbol is null or empty, that row is reset
                // instead.
                fragment.conditionRows.applyInitialValue(fragment.symbol);
                break;
            default:
                fragment = this.owner;
                fragment.hideKeyboardAndDropdown();
                ConditionDialog dialog = fragment.priceConfig;
                FragmentActivity activity = fragment.getActivity();
                ArrayList<TriggerCondition> conditions = fragment.conditionConfig.dayConditions;
                a_2 callback = new a_2(fragment);
                dialog.getClass();
                ConditionDialog.showDialog(activity, "Select Valid Til", conditions, callback);
        }

    }
}
