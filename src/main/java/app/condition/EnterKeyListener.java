/*
 * Key listener for a condition row's value input. Enter hides the owner's keyboard and dropdown
 * and is consumed on both down and up events, since the action is not checked; other keys pass on.
 */
package app.condition;

import android.view.KeyEvent;
import android.view.View;

public final class EnterKeyListener implements View.OnKeyListener {
    public final ConditionRow row;

    public EnterKeyListener(ConditionRow row) {
        this.row = row;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled;
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            this.row.owner.hideKeyboardAndDropdown();
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }
}
