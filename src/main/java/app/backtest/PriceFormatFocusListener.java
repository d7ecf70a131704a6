/*
 * When focus leaves, reformats the fragment's amount input through NumberFormatter.integerFormat.
 */
package app.backtest;

import android.view.View;
import android.widget.EditText;

import com.brabetix.streaming.util.NumberFormatter;

public final class PriceFormatFocusListener implements View.OnFocusChangeListener {
    public final DcaBacktestFragment fragment;

    public PriceFormatFocusListener(DcaBacktestFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean isFocused) {
        if (!isFocused) {
            EditText amountInput = fragment.amountInput;
            if (amountInput != null) {
                try {
                    // Commas are stripped first, so an already formatted "1,500" parses as 1500
                    // and is written back formatted. Empty, non-numeric, fractional or
                    // out-of-range text fails to parse, and the field is reset to "0".
                    long price = Long.parseLong(amountInput.getText().toString().trim().replaceAll(",", ""));
                    fragment.amountInput.setText(NumberFormatter.integerFormat.format(price));
                } catch (Exception ex) {
                    fragment.amountInput.setText("0");
                }
            }
        }
    }
}
