package smartprice;

import android.view.View;

import com.brabetix.streaming.moremenu.notification.SmartPricePopup;

/**
 * The large volume-down button of the older smart price popup (the step is read at click time).
 */
public final class VolMinusMoreClickListener implements View.OnClickListener {
    public final SmartPricePopup popup;

    public VolMinusMoreClickListener(SmartPricePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        SmartPricePopup.adjustVolume(popup, popup.volumeStepMinusMore);
    }
}
