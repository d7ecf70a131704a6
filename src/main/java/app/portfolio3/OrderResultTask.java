/*
 * Runs on the main thread to show the outcome of a derivative order change parsed by
 * JsonOrderCallback. A result code of "w" in any case turns the dialog into a warning whose
 * Confirm resends the change through ConfirmOrderClickListener2. Any other code shows the server
 * message with only OK. In every case the derivative portfolio is reloaded afterwards and
 * PlaceholderEventP is published.
 */
package app.portfolio3;

import app.account4.DerivativesAccountInfo;
import app.event.ErrorMessage;
import app.event.PlaceholderEventP;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.TextView;

import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.streaming.R;

public final class OrderResultTask implements Runnable {

	public final JsonOrderCallback owner;
	public final String resultCode;
	public final String message;
	public final InstrumentDetail order;
	public final String newPrice;
	public final String newVolume;
	public final String pin;
	public final DerivativesAccountInfo account;

	public OrderResultTask(JsonOrderCallback owner, String resultCode, String message, InstrumentDetail order, String newPrice, String newVolume, String pin, DerivativesAccountInfo account) {
		this.owner = owner;
		this.resultCode = resultCode;
		this.message = message;
		this.order = order;
		this.newPrice = newPrice;
		this.newVolume = newVolume;
		this.pin = pin;
		this.account = account;
	}

	@Override
	public void run() {
		String resultCode = OrderResultTask.this.resultCode;
		String message = OrderResultTask.this.message;
		InstrumentDetail order = OrderResultTask.this.order;
		String newPrice = OrderResultTask.this.newPrice;
		String newVolume = OrderResultTask.this.newVolume;
		String pin = OrderResultTask.this.pin;
		DerivativesAccountInfo account = OrderResultTask.this.account;
		PortfolioOrderFragment owner = OrderResultTask.this.owner.fragment;
		ResultHandler helper = owner.hub;

		try {
			// equalsIgnoreCase returns false for null, so a missing result field counts as no
			// warning. For example, "W" gives true and null gives false.
			boolean warning = "w".equalsIgnoreCase(resultCode);
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
			builder.setTitle(R.string.title_change_order);
			builder.setMessage(message);
			// This plain OK button is the default, and the warning branch replaces it with
			// Confirm.
			builder.setPositiveButton(R.string.alert_ok, null);

			// Warning => ask for confirm
			if (warning) {
				builder.setTitle(R.string.title_change_order_warning);
				// Confirm resends the same change (price, volume, pin) with the warning bypassed.
				builder.setPositiveButton(R.string.alert_confirm, new ConfirmOrderClickListener2(
												order, newPrice, newVolume, pin));
				builder.setNegativeButton(R.string.cancel, null);
			}
			// The dialog is shown before findViewById, because the message view only exists after
			// show.
			Dialog msgDlg = builder.show();
			TextView tv = (TextView) msgDlg.findViewById(android.R.id.message);
			tv.setGravity(Gravity.CENTER);
			msgDlg.show();
		} catch (Exception e) {
			// An error while building the dialog is reported as a connection message instead.
			e.printStackTrace();
			((RealtimeDispatcher) helper.helper).publishEvent(new ErrorMessage(owner.getString(R.string.cannot_connectserver)));
		}
		// The reload runs even when the result was a warning still awaiting confirmation, and even
		// after a dialog error.
		try {
			owner.loadDvPortfolio(account);
			((RealtimeDispatcher) helper.helper).publishEvent(new PlaceholderEventP());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

}
