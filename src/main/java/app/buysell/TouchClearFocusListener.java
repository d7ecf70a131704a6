/*
 * Touch listener for two order forms, chosen by mode. Mode 0 hides the equity form's
 * quickPriceDialog when it is visible. Any other mode clears focus from BuySellFragment2's symbol,
 * price, PIN, volume and derivative PIN fields.
 */
package app.buysell;

import android.view.MotionEvent;
import android.view.View;

import app.tabs.BaseFragment;

public final class TouchClearFocusListener implements View.OnTouchListener {

    public final int mode;
    public final BaseFragment target;

    public TouchClearFocusListener(BaseFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                return bindKey(((BuySellEquityFragment) target), v, event);
            default:
                return bindKey8(((BuySellFragment2) target), v, event);
        }
    }

    private static boolean bindKey(BuySellEquityFragment buySellFragment2, View view, MotionEvent motionEvent) {
        if (buySellFragment2.quickPriceDialog.getVisibility() == View.VISIBLE) {
            buySellFragment2.quickPriceDialog.hide();
        }
        // Both handlers return false, so the touch is not consumed and the view still handles it
        // normally. They run on every touch event, not only the first press.
        return false;
    }

    private static boolean bindKey8(BuySellFragment2 buySellFragment2, View view, MotionEvent motionEvent) {
        buySellFragment2.symbolInput.clearFocus();
        buySellFragment2.buyPriceInput.clearFocus();
        buySellFragment2.buyPinInput.clearFocus();
        buySellFragment2.derivVolume.clearFocus();
        buySellFragment2.derivPin.clearFocus();
        return false;
    }
}
