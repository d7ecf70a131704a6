/*
 * Shows a cancelable Android list dialog whose items are the labels of the given conditions. The
 * chosen TriggerCondition is reported to the callback through ConditionClickListener.
 */
package order.condition;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class ConditionDialog {

    public interface OnConditionSelectedListener {
        void onConditionSelected(TriggerCondition triggerCondition);
    }

    public static void showDialog(Context context, String title, ArrayList<TriggerCondition> conditions, OnConditionSelectedListener onConditionSelectedListener) {
        int index = 0;
        // With a null list the dialog opens with no items, so no click can reach the null list in
        // the click listener.
        CharSequence[] labels = new CharSequence[0];
        if (conditions != null) {
            labels = new CharSequence[conditions.size()];
            Iterator<TriggerCondition> iterator = conditions.iterator();
            while (iterator.hasNext()) {
                // Labels are copied in iteration order, so label i matches conditions.get(i) in
                // the click listener.
                labels[index] = iterator.next().label;
                index++;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setItems(labels, new ConditionClickListener(onConditionSelectedListener, conditions));
        builder.show();
    }
}
