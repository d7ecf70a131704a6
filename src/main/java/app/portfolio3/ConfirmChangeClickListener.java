/*
 * Dialog button handler that closes its dialog and then resubmits an equity order change. It
 * passes the stored order, price, volume and pin to changeEqOrder on the fragment held in
 * BackgroundExecutor.primaryListener, with true as the last argument.
 */
package app.portfolio3;

import android.content.DialogInterface;

import com.brabetix.r2d2.message.PriceOrder;
import com.brabetix.streaming.util.BackgroundExecutor;

public final class ConfirmChangeClickListener implements DialogInterface.OnClickListener {
	public final PriceOrder order;
	public final String pin;
	public final String newVolume;
	public final String newPrice;

	/**
	 * Parameter order is newPrice, newVolume, pin, unlike the field order.
	 */
	public ConfirmChangeClickListener(PriceOrder order, String newPrice, String newVolume, String pin) {
		this.order = order;
		this.newPrice = newPrice;
		this.newVolume = newVolume;
		this.pin = pin;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before the resubmit starts, so it is already gone when the
		// request goes out.
		dialog.dismiss();
		((PortfolioOrderFragment) BackgroundExecutor.primaryListener).changeEqOrder(pin, order, newPrice, newVolume, true);
	}
}
