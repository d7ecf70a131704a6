/*
 * Focus listener for two fragments chosen by mode: OptionSummaryConfigDialog's volatility input
 * (0) and BuySellFragment2's symbol input (any other mode). For the symbol input, leaving focus
 * validates and commits the typed symbol.
 */
package app.payoff;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brabetix.streaming.R;

import app.buysell.BuySellFragment2;
import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;

public final class SymbolFocusListener implements View.OnFocusChangeListener {

    public final int mode;
    public final Fragment fragment;

    public SymbolFocusListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0:
                // Runs on both gaining and losing focus, formatting the input with argument 4.
                OptionSummaryConfigDialog.formatInput(((OptionSummaryConfigDialog) fragment).volatilityInput, 4);
                return;
            default:
                BuySellFragment2 owner = (BuySellFragment2) fragment;
                // Gaining focus clears focus from the price, pin and volume fields before showing
                // the keyboard.
                if (hasFocus) {
                    owner.buyPriceInput.clearFocus();
                    owner.buyPinInput.clearFocus();
                    owner.derivVolume.clearFocus();
                    owner.derivPin.clearFocus();
                    com.bumptech.glide.manager.AppHelpers.showKeyboard(owner.getActivity(), v);
                    return;
                }
                com.bumptech.glide.manager.AppHelpers.hideKeyboard(owner.getActivity(), v);
                // On focus loss an empty input changes nothing.
                if (!owner.symbolInput.getText().toString().isEmpty()) {
                    // Membership is checked on the text as typed. An unknown symbol publishes an
                    // error and puts the previous symbol back.
                    if (!owner.isSymbolInMarket(owner.symbolInput.getText().toString())) {
                        ((RealtimeDispatcher) owner.apiHolder.helper).publishEvent(new ErrorMessage(owner.getResourceText(R.string.bs_validate_symbol_not_found)));
                        owner.symbolInput.setText(owner.symbol);
                        return;
                    }
                    // Trimmed and uppercased, e.g. " ab1 " becomes "AB1".
                    String symbol = owner.symbolInput.getText().toString().trim().toUpperCase();
                    owner.symbolInput.setText(symbol);
                    owner.symbolInput.dismissDropDown();
                    // Only a real change resets initialized, starts tracking the new symbol and
                    // marks the fragment as editing; re-entering the same symbol keeps that state.
                    if (!symbol.equals(owner.symbol)) {
                        owner.initialized = false;
                        owner.trackSymbol(symbol, true);
                        owner.editing = true;
                    }
                    owner.symbol = symbol;
                    owner.symbolInput.setText(symbol);
                    return;
                }
                return;
        }
    }
}
