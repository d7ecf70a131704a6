/*
 * Hides the soft keyboard and clears input focus on touch, by kind. Kind 0 handles LoginActivity's
 * username and password fields on every touch event. Any other kind handles BuySellDerivFragment:
 * a focused symbol field is validated first, then on finger-up every order input loses focus and
 * the keyboard is hidden. Both branches return true, consuming the event.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brabetix.streaming.buysell.BuySellDerivFragment;
import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;
import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.R;

public final class KeyboardDismissTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public KeyboardDismissTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) this.target;
                boolean z = LoginActivity.isAlertShowing;
                View view2 = loginActivity.username;
                ((InputMethodManager) loginActivity.getSystemService("input_method")).hideSoftInputFromWindow(view2.getWindowToken(), 0);
                view2.clearFocus();
                loginActivity.username.clearFocus();
                View view3 = loginActivity.password;
                ((InputMethodManager) loginActivity.getSystemService("input_method")).hideSoftInputFromWindow(view3.getWindowToken(), 0);
                view3.clearFocus();
                loginActivity.password.clearFocus();
                return true;
            default:
                BuySellDerivFragment buySellDerivFragment = (BuySellDerivFragment) this.target;
                event.getAction();
                // Runs on any touch action while the symbol field has focus: a non-empty entry
                // found in symbolList is submitted through onSymbolEntered, an empty one is left
                // alone, and an unknown one publishes a not-found error and clears the field.
                // Example: with symbolList holding ABC, ABC is submitted and XYZ is cleared.
                if (buySellDerivFragment.symbolInput.hasFocus()) {
                    if (buySellDerivFragment.symbolInput.getText().toString().isEmpty() || buySellDerivFragment.symbolList.contains(buySellDerivFragment.symbolInput.getText().toString())) {
                        if (!buySellDerivFragment.symbolInput.getText().toString().isEmpty()) {
                            buySellDerivFragment.onSymbolEntered(buySellDerivFragment.symbolInput);
                        }
                    } else {
                        ((RealtimeDispatcher) buySellDerivFragment.eventBus.helper).publishEvent(new ErrorMessage(buySellDerivFragment.getResources().getString(R.string.bs_validate_symbol_not_found)));
                        buySellDerivFragment.symbolInput.setText("");
                    }
                    // Focus is cleared in every case, so later events in the same gesture skip
                    // validation.
                    buySellDerivFragment.symbolInput.clearFocus();
                }
                // The full focus reset and keyboard hide happen only on ACTION_UP, using the
                // touched view's window token.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    buySellDerivFragment.symbolInput.clearFocus();
                    buySellDerivFragment.volume.clearFocus();
                    buySellDerivFragment.price.clearFocus();
                    buySellDerivFragment.iceberg.clearFocus();
                    buySellDerivFragment.stopOrderSymbol.clearFocus();
                    buySellDerivFragment.stopPrice.clearFocus();
                    buySellDerivFragment.pin.clearFocus();
                    ((InputMethodManager) buySellDerivFragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return true;
        }
    }
}
