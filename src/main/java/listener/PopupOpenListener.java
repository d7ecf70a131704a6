package listener;

import android.view.View;

import com.brabetix.streaming.moremenu.notification.SmartPricePopup;

/**
 * The close button of an older price criterion's smart price popup: focus leaves the price input
 * for the scroll view, then the keyboard and the popup close.
 */
public final class PopupOpenListener implements View.OnClickListener {
    public final SmartPricePopup popup;

    public PopupOpenListener(SmartPricePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.priceInput.clearFocus();
        popup.scrollView.requestFocus();
        popup.dismissPopup();
    }
}
