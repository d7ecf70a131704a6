/*
 * Handles the Confirm button of the change-order warning dialog by resubmitting the kept order
 * values.
 */
package app.portfolio3;

import android.content.DialogInterface;

import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.streaming.util.BackgroundExecutor;

public final class ConfirmOrderClickListener implements DialogInterface.OnClickListener {
    public final InstrumentDetail itemOrder;
    public final String newPrice;
    public final String newVolume;
    public final String pin;

    public ConfirmOrderClickListener(InstrumentDetail itemOrder, String newPrice, String newVolume, String pin) {
        this.itemOrder = itemOrder;
        this.newPrice = newPrice;
        this.newVolume = newVolume;
        this.pin = pin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Closes the dialog, then resubmits through the fragment held in the static
        // BackgroundExecutor.secondaryListener rather than one passed in; changeDvOrder gets the
        // same pin, order, price and volume with its last flag set to true.
        dialogInterface.dismiss();
        ((PortfolioOrderFragment) BackgroundExecutor.secondaryListener).changeDvOrder(this.pin, this.itemOrder, this.newPrice, this.newVolume, true);
    }
}
