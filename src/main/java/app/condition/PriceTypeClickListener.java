/*
 * Click listener for the condition order form whose kind picks the action. Kind 0 resets the order
 * form. Any other kind hides the keyboard and dropdown and opens a ConditionDialog titled Select
 * Price Type over the fragment's limitConditions.
 */
package app.condition;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.perf.config.a_2;

import java.util.ArrayList;

import order.condition.ConditionDialog;
import order.condition.TriggerCondition;

   public final class PriceTypeClickListener implements View.OnClickListener {
    public final int kind;
    public final ConditionPlaceOrderFragment owner;

    public PriceTypeClickListener(ConditionPlaceOrderFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch(this.kind) {
            case 0:
                this.owner.resetOrderForm();
                break;
            default:
                ConditionPlaceOrderFragment fragment = this.owner;
                fragment.hideKeyboardAndDropdown();
                ConditionDialog dialog = fragment.priceConfig;
                FragmentActivity activity = fragment.getActivity();
                ArrayList<TriggerCondition> conditions = fragment.conditionConfig.limitConditions;
                a_2 callback = new a_2(fragment, 4);
                dialog.getClass();
                // The dialog is shown through the static showDialog with the activity, a title,
                // the choices and the callback.
                ConditionDialog.showDialog(activity, "Select Price Type", conditions, callback);
        }

    }
}
