/*
 * Confirm-button handler for a derivative order change. It dismisses its dialog and passes the
 * stored order, price, volume and pin to changeDvOrder on the fragment held in
 * BackgroundExecutor.secondaryListener.
 */
package app.portfolio3;

import android.content.DialogInterface;

import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.streaming.util.BackgroundExecutor;

public final class ConfirmOrderClickListener2 implements DialogInterface.OnClickListener {
	/**
	 * The order is an InstrumentDetail rather than a PriceOrder, which makes this the derivative
	 * counterpart of ConfirmChangeClickListener.
	 */
	public final InstrumentDetail order;
	public final String pin;
	public final String newVolume;
	public final String newPrice;

	/**
	 * Takes the same parameter order as ConfirmChangeClickListener, so both are built with order,
	 * newPrice, newVolume, pin.
	 */
	public ConfirmOrderClickListener2(InstrumentDetail order, String newPrice,
			String newVolume, String pin) {
		this.order = order;
		this.newPrice = newPrice;
		this.newVolume = newVolume;
		this.pin = pin;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Always passes true as the last argument, with the arguments reordered from the
		// constructor's newPrice, newVolume, pin.
		((PortfolioOrderFragment) BackgroundExecutor.secondaryListener).changeDvOrder(pin, order,
				newPrice, newVolume, true);
	}
}
