package smartprice;

import android.view.View;

import com.brabetix.streaming.moremenu.notification.SmartPricePopup;

/**
 * The current-price button of the older smart price popup: the shown price goes into the input
 * and the popup closes, unless the input is disabled.
 */
public final class CurrentPriceClickListener implements View.OnClickListener {
    public final SmartPricePopup popup;

    public CurrentPriceClickListener(SmartPricePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.priceInput.isEnabled()) {
            popup.updatePriceText();
            popup.dismissPopup();
        }
    }
}
