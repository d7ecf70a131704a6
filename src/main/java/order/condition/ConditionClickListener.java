/*
 * Forwards a tap on a dialog list item to an OnConditionSelectedListener by looking up the tapped
 * TriggerCondition by position in the list the labels were built from.
 */
package order.condition;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class ConditionClickListener implements DialogInterface.OnClickListener {
    public final ConditionDialog.OnConditionSelectedListener listener;
    public final ArrayList conditions;

    public ConditionClickListener(ConditionDialog.OnConditionSelectedListener onConditionSelectedListener, ArrayList conditions) {
        this.listener = onConditionSelectedListener;
        this.conditions = conditions;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is the tapped position and indexes conditions directly, so the list must keep the
        // order and size it had when the labels were made.
        TriggerCondition triggerCondition = (TriggerCondition) this.conditions.get(which);
        this.listener.onConditionSelected(triggerCondition);
    }
}
