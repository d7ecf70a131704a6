package smartprice;

import android.view.View;

import com.brabetix.streaming.moremenu.notification.SmartPricePopup;

/**
 * The minus button of the older smart price popup: one step (spread or tick) down.
 */
public final class MinusPriceClickListener implements View.OnClickListener {
    public final SmartPricePopup popup;

    public MinusPriceClickListener(SmartPricePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        SmartPricePopup.decrementPrice(popup);
    }
}
