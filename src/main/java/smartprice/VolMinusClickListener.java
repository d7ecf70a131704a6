package smartprice;

import android.view.View;

import com.brabetix.streaming.moremenu.notification.SmartPricePopup;

/**
 * The small volume-down button of the older smart price popup (the step is read at click time).
 */
public final class VolMinusClickListener implements View.OnClickListener {
    public final SmartPricePopup popup;

    public VolMinusClickListener(SmartPricePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        SmartPricePopup.adjustVolume(popup, popup.volumeStepMinus);
    }
}
