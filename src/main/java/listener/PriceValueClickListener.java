package listener;

import android.view.View;

import com.brabetix.streaming.moremenu.notification.SmartPricePopup;

/**
 * A tap on an older price criterion's value: the popup takes the price (typed or the
 * instrument's), opens under the edit row and the keyboard shows.
 */
public final class PriceValueClickListener implements View.OnClickListener {
    public final SmartPricePopup popup;

    public PriceValueClickListener(SmartPricePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.loadPrice(false);
        popup.updateButtons();
        if (!popup.popupWindow.isShowing()) {
            popup.popupWindow.showAsDropDown(popup.container);
        }
        popup.showKeyboard(view);
    }
}
