/*
 * Keeps the QuickPriceDialog's price in step with typed text. An empty field falls back to the
 * dialog's quote, or clears the price button when there is no quote. Any other text is parsed into
 * smartPrice before the price buttons are refreshed.
 */
package app.clickorder;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;

import java.util.Objects;

public final class QuickPriceTextWatcher implements TextWatcher {
    public final QuickPriceDialog dialog;
    public final EditText priceField;

    public QuickPriceTextWatcher(QuickPriceDialog dialog, EditText editText) {
        this.dialog = dialog;
        this.priceField = editText;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String current = this.priceField.getText().toString();
        // With no quote available, the button text is cleared and smartPrice keeps its last value.
        if (current.isEmpty()) {
            SessionMessage quote = this.dialog.quote;
            if (quote != null) {
                Objects.toString(quote);
                this.dialog.updateSmartPrice();
                this.dialog.refreshPriceButtons(false);
                return;
            }
            this.dialog.priceButton.setText("");
            return;
        }
        try {
            // Commas are stripped first, so "1,234.5" parses as 1234.5. Text that does not parse,
            // such as "12a", is ignored, leaving the previous smartPrice and buttons unchanged.
            this.dialog.smartPrice = current.length() < 1 ? Double.NaN : Double.parseDouble(current.replace(",", ""));
            this.dialog.refreshPriceButtons(false);
        } catch (Exception e) {
        }
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }
}
