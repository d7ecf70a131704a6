package smartprice;

import android.view.View;

import com.brabetix.streaming.moremenu.notification.SmartPricePopup;

/**
 * The plus button of the older smart price popup: one step (spread or tick) up.
 */
public final class PlusPriceClickListener implements View.OnClickListener {
    public final SmartPricePopup popup;

    public PlusPriceClickListener(SmartPricePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        SmartPricePopup.incrementPrice(popup);
    }
}
