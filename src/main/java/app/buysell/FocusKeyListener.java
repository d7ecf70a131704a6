/*
 * Enter-key listener for two order forms. With mode 0 it moves focus to the equity form's
 * pinInput; with any other mode it clears focus from BuySellFragment2's buyPinInput. Enter returns
 * true, so the view's own Enter handling is skipped, and every other key returns false. The target
 * is cast by mode, so it must be the form type that mode expects.
 */
package app.buysell;

import android.view.KeyEvent;
import android.view.View;

import app.tabs.BaseFragment;

public final class FocusKeyListener implements View.OnKeyListener {

    public final int mode;
    public final BaseFragment target;

    public FocusKeyListener(BaseFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
                return bindKey3(((BuySellEquityFragment) target), v, keyCode, event);
            default:
                return bindKey2(((BuySellFragment2) target), v, keyCode, event);
        }
    }

    private static boolean bindKey3(BuySellEquityFragment buySellFragment2, View view, int i, KeyEvent keyEvent) {
        boolean consumed = false;
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            buySellFragment2.pinInput.requestFocus();
            consumed = true;
        }
        return consumed;
    }

    private static boolean bindKey2(BuySellFragment2 buySellFragment2, View view, int i, KeyEvent keyEvent) {
        keyEvent.getKeyCode();
        boolean consumed = false;
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            buySellFragment2.buyPinInput.clearFocus();
            consumed = true;
        }
        return consumed;
    }
}
