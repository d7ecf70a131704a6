/*
 * Key listener for two owners chosen by mode: the series input of AddSimulateDialog (0) and the
 * derivative pin field of BuySellFragment2 (any other mode). Only Enter is handled; every other
 * key returns false, so it reaches the text field.
 */
package app.payoff;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.buysell.BuySellFragment2;

public final class EnterKeyListener implements View.OnKeyListener {

    public final int mode;
    public final Fragment fragment;

    public EnterKeyListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled;
        switch (mode) {
            case 0:
                AddSimulateDialog dialog = (AddSimulateDialog) fragment;
                dialog.getClass();
                // Only the key-down event acts; the key-up is consumed.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
                    handled = true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // The typed text is trimmed and uppercased, e.g. " ab1 " becomes "AB1". It is
                    // written back before selectSymbol, which empties the input if the series is
                    // unknown.
                    String symbol = dialog.symbolInput.getText().toString().trim().toUpperCase();
                    if (!symbol.isEmpty()) {
                        dialog.symbolInput.setText(symbol);
                        dialog.selectSymbol(symbol);
                    } else {
                        // Empty text only closes the suggestion list.
                        dialog.symbolInput.dismissDropDown();
                    }
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            default:
                BuySellFragment2 fragment2 = (BuySellFragment2) fragment;
                event.getKeyCode();
                // Both key-down and key-up of Enter clear the pin field's focus and are consumed.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    fragment2.derivPin.clearFocus();
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
        }
    }
}
