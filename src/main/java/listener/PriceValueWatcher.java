package listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.brabetix.streaming.moremenu.notification.SmartPricePopup;

/**
 * Typing in an older price criterion's value: in price mode the popup's price follows the text
 * (an empty text falls back to the instrument's price, or clears the current-price button without
 * an instrument); every change is then passed on to the popup's textWatcher.
 */
public final class PriceValueWatcher implements TextWatcher {
    public final SmartPricePopup popup;

    public PriceValueWatcher(SmartPricePopup popup) {
        this.popup = popup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (popup.textWatcher != null) {
            popup.textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (popup.mode == SmartPricePopup.MODE_PRICE) {
            if (popup.priceInput.getText().length() == 0 && popup.instrumentInfo == null) {
                popup.currentPriceButton.setText("");
            } else {
                try {
                    popup.loadPrice(false);
                    popup.updateButtons();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (popup.textWatcher != null) {
            popup.textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (popup.textWatcher != null) {
            popup.textWatcher.afterTextChanged(s);
        }
    }
}
