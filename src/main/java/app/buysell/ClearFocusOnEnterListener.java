/*
 * Clears focus from the owning derivative fragment's pin field when an Enter key event reaches the
 * view and consumes that event. Both key-down and key-up trigger this, and other keys are left to
 * the view.
 */
package app.buysell;

import com.brabetix.streaming.buysell.BuySellDerivFragment;

import android.view.KeyEvent;
import android.view.View;

public final class ClearFocusOnEnterListener implements View.OnKeyListener {
    public final BuySellDerivFragment owner;

    public ClearFocusOnEnterListener(BuySellDerivFragment owner) {
        this.owner=owner;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if(event.getKeyCode()==KeyEvent.KEYCODE_ENTER) {
            owner.pin.clearFocus();
            return true;
        }
        return false;
    }
}
