// Helper that the code names under this library package but that the served Firebase does not have (it sits here
// because the code names it here and uses app classes): the conditional-order screen's choice of a condition from
// its picker; kind 5 sets the order's validity condition, kind 6 a condition row's trigger-price type. Kind 11 is
// the end of TokenDialog's messaging-token request: the token is shown in the dialog.
package com.google.firebase.perf.config;

import app.condition.ConditionPlaceOrderFragment;
import app.dialog5.TokenDialog;
import app.ui.ActionHandler;
import app.condition.ConditionRow;
import order.condition.ConditionDialog;
import order.condition.TriggerCondition;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class a_2 implements ConditionDialog.OnConditionSelectedListener, OnCompleteListener<String> {
    public final Object owner;
    public final int kind;

    public a_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onConditionSelected(TriggerCondition condition) {
        switch (kind) {
            case 5: {
                ConditionPlaceOrderFragment fragment = (ConditionPlaceOrderFragment) owner;
                fragment.orderState.timeCondition = condition;
                fragment.textValidTilCond.setText(condition.label);
                break;
            }
            case 6: {
                // As refreshDateLabel: the type goes to selectedDate and its label to the hint,
                // then the input hint is rebuilt.
                ConditionRow row = (ConditionRow) owner;
                row.selectedDate = condition;
                row.hintText.setText(condition.label);
                row.updateInputHint();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onComplete(Task<String> task) {
        // A failed request leaves the token text as it was.
        if (kind == 11 && task.isSuccessful()) {
            TokenDialog dialog = (TokenDialog) ((ActionHandler) owner).owner;
            dialog.token.setText(task.getResult());
        }
    }
}
