/*
 * Editor-action listener for the order form. Action id 6 hides the keyboard and dropdown, and
 * every action returns false, so the event is never consumed and the default handling still runs.
 */
package app.condition;

import android.view.KeyEvent;
import android.widget.TextView;

public final class OrderFormDoneActionListener implements TextView.OnEditorActionListener {
    public final ConditionPlaceOrderFragment owner;

    public OrderFormDoneActionListener(ConditionPlaceOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == 6) {
            this.owner.hideKeyboardAndDropdown();
        } else {
            this.owner.getClass();
        }

        return false;
    }
}
