/*
 * Routes keyboard editor actions for two unrelated inputs, choosing the behaviour by the mode
 * fixed at construction. The target and argument are cast to a different pair of types for each
 * mode, so a mismatched pairing throws ClassCastException on the first action.
 */
package app.backtest;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;

import java.util.ArrayList;
import java.util.Objects;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final int mode;
    public final Object target;
    public final Object argument;

    public EditorActionListener(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled;
        // mode 0: symbol input of the backtest fragment; otherwise: price input of the quick price dialog
        switch (mode) {
            case 0:
                DcaBacktestFragment fragment = (DcaBacktestFragment) target;
                // The list passed in at construction is handed to searchSymbol together with the
                // symbol input each time Done or Next fires.
                ArrayList symbols = (ArrayList) argument;
                handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {

                    fragment.searchSymbol(fragment.symbolInput, symbols);
                    // The drop-down is closed and the keyboard hidden after the search, so Done or
                    // Next ends editing instead of leaving suggestions open.
                    fragment.symbolInput.dismissDropDown();
                    fragment.hideKeyboard(fragment.symbolInput);
                    handled = true;

                }
                break;

            default:
                QuickPriceDialog dialog = (QuickPriceDialog) target;
                EditText priceInput = (EditText) argument;
                // Only Next is consumed in this mode; Done and all other actions return false.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    String price = priceInput.getText().toString();
                    // The dialog's price input names its forward-focus target by id; if no view in
                    // the root has that id, the action is still consumed without moving focus.
                    View nextView = dialog.getRootView().findViewById(dialog.priceInput.getNextFocusForwardId());

                    Objects.toString(nextView);
                    if (null != nextView) {
                        nextView.requestFocus();

                    }
                    return true;
                } else {
                    handled = false;
                }
                break;
        }
        return handled;
    }
}
