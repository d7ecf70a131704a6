/*
 * Runs on the main thread to report the reply to an equity order change. On success it shows a
 * centred "submitted" dialog, reloads the equity portfolio and publishes PlaceholderEventP.
 * Otherwise it parses the body as an ErrorResponse: status 422 opens a warning whose Confirm
 * resends the same change through ConfirmChangeClickListener, any other status shows the server's
 * message, and a body that cannot be parsed shows an invalid-response notice.
 */
package app.portfolio3;

import app.account4.AccountEquityInfo;
import app.event.ErrorMessage;
import app.event.PlaceholderEventP;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import errors.ErrorResponse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.TextView;

import com.brabetix.r2d2.message.PriceOrder;
import com.brabetix.streaming.R;

import ki.d0_2;

public final class OrderResponseTask implements Runnable {

	public final PortfolioOrderFragment.ChangeOrderCallback callbackHolder;
	public final d0_2 response;
	public final AccountEquityInfo request;
	public final byte[] body;

	public OrderResponseTask(PortfolioOrderFragment.ChangeOrderCallback callbackHolder, d0_2 response, AccountEquityInfo request,
			byte[] body) {
		this.callbackHolder = callbackHolder;
		this.response = response;
		this.request = request;
		this.body = body;
	}

	@Override
	public void run() {
		AccountEquityInfo request = this.request;
		PortfolioOrderFragment.ChangeOrderCallback callback = OrderResponseTask.this.callbackHolder;
		PortfolioOrderFragment owner = OrderResponseTask.this.callbackHolder.fragment;
		ResultHandler helper = owner.hub;
		d0_2 response = OrderResponseTask.this.response;
		if (response.x) {
			try {
				// Notify success
				String successMsg = owner.getActivity().getString(R.string.msg_change_order_submitted);
				AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
				builder.setTitle(R.string.title_change_order);
				builder.setMessage(successMsg);
				builder.setPositiveButton(R.string.alert_ok, null);
				// Android creates the message TextView when the dialog is shown, so builder.show()
				// has to come before findViewById.
				Dialog msgDlg = builder.show();
				TextView tv = (TextView) msgDlg.findViewById(android.R.id.message);
				tv.setGravity(Gravity.CENTER);
				msgDlg.show();
			} catch (Exception e) {
				e.printStackTrace();
				((RealtimeDispatcher) helper.helper)
						.publishEvent(new ErrorMessage(owner.getActivity().getString(R.string.msg_cannot_connect_server)));
			}

			// The reload has its own try, so it still runs when building the success dialog
			// throws.
			try {
				owner.loadEqPortfolio(request);
				((RealtimeDispatcher) helper.helper).publishEvent(new PlaceholderEventP());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// The stored body bytes are parsed only on the failure path.
			ErrorResponse resp = ErrorResponse.parse(OrderResponseTask.this.body);
			if (resp != null) {
				// Only status 422 asks for confirmation. For example, a 422 with message M shows M
				// with Confirm and Cancel, while a 400 with M publishes M as a plain error.
				if (response.l == 422) {
					try {
						// Display message
						String errMsg = resp.getMessage();
						AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
						builder.setMessage(errMsg);
						builder.setTitle(R.string.title_change_order_warning);
						// Confirm by sending request
						final PriceOrder order = callback.order;
						final String pin = callback.pin;
						final String newVolume = callback.newVolume;
						final String newPrice = callback.newPrice;
						// The constructor takes newPrice before newVolume and pin, which
						// differs from the field order.
						builder.setPositiveButton(R.string.alert_confirm, new ConfirmChangeClickListener(
								order, newPrice, newVolume, pin));
						// A null listener means Cancel only closes the dialog, and nothing is
						// resent.
						builder.setNegativeButton(R.string.cancel, null);
						Dialog msgDlg = builder.show();

						// Align center to text view
						TextView tv = (TextView) msgDlg.findViewById(android.R.id.message);
						tv.setGravity(Gravity.CENTER);
						msgDlg.show();
					} catch (Exception e) {
						e.printStackTrace();
						// Notify error
						((RealtimeDispatcher) helper.helper)
								.publishEvent(new ErrorMessage(owner.getActivity().getString(R.string.msg_cannot_connect_server)));
					}
				} else {
					// Display pop-up message
					((RealtimeDispatcher) helper.helper).publishEvent(new ErrorMessage(resp.getMessage()));
				}
			} else {
				// Notify error
				((RealtimeDispatcher) helper.helper)
						.publishEvent(new ErrorMessage(owner.getActivity().getString(R.string.msg_invalid_response)));
			}
		}
	}
}
