/*
 * On each finger lift over the attached view, validates or submits the symbol field if it has
 * focus, then clears focus from the five order inputs. Every touch event is consumed.
 */
package app.buysell;

import android.view.MotionEvent;
import android.view.View;

import app.message.RealtimeDispatcher;
import app.event.ErrorMessage;
import com.brabetix.streaming.R;

public final class TouchFocusListener implements View.OnTouchListener {
    public final BuySellEquityFragment fragment;

    public TouchFocusListener(BuySellEquityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Validation happens only while the symbol field has focus. An invalid symbol
            // publishes a not-found error and empties the field, and a valid non-empty one is
            // submitted.
            if (fragment.symbolInput.hasFocus()) {
                if (!fragment.isSymbolValid()) {
                    ((RealtimeDispatcher) fragment.messenger.helper).publishEvent(new ErrorMessage(fragment.resolveString(R.string.bs_validate_symbol_not_found)));
                    fragment.symbolInput.setText("");
                } else if (!fragment.symbolInput.getText().toString().isEmpty()) {
                    fragment.onSymbolSubmitted(fragment.symbolInput);
                }
            }

            // clear focus on screen touch
            fragment.symbolInput.clearFocus();
            fragment.volumeInput.clearFocus();
            fragment.priceInput.clearFocus();
            fragment.icebergInput.clearFocus();
            fragment.pinInput.clearFocus();
        }
        // Returning true for every action, including down and move, marks each event as consumed.
        return true;
    }
}
