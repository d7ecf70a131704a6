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

/**
 * Main-thread handler for a change-derivatives-order result. It shows the server message and
 * always tries to reload the derivatives portfolio.
 */
public final class OrderResultTask implements Runnable {

	public final JsonOrderCallback owner;
	public final String resultCode;
	public final String message;
	public final InstrumentDetail order;
	public final String field1;
	public final String field2;
	public final String field3;
	public final DerivativesAccountInfo request;

	public OrderResultTask(JsonOrderCallback owner, String resultCode, String message, InstrumentDetail order, String field1, String field2, String field3, DerivativesAccountInfo request) {
		this.owner = owner;
		this.resultCode = resultCode;
		this.message = message;
		this.order = order;
		this.field1 = field1;
		this.field2 = field2;
		this.field3 = field3;
		this.request = request;
	}

	@Override
	public void run() {
		String resultCode = OrderResultTask.this.resultCode;
		String message = OrderResultTask.this.message;
		InstrumentDetail order = OrderResultTask.this.order;
		String field1 = OrderResultTask.this.field1;
		String field2 = OrderResultTask.this.field2;
		String field3 = OrderResultTask.this.field3;
		DerivativesAccountInfo request = OrderResultTask.this.request;
		PortfolioOrderFragment owner = OrderResultTask.this.owner.fragment;
		ResultHandler helper = owner.hub;

		try {
			// Only a result code of "w" in either case counts as a warning. Null or any other
			// value gets a plain OK dialog.
			boolean warning = "w".equalsIgnoreCase(resultCode);
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
			builder.setTitle(R.string.title_change_order);
			builder.setMessage(message);
			builder.setPositiveButton(R.string.alert_ok, null);

			// Warning => ask for confirm
			if (warning) {
				// Overrides the title and positive button set above, so OK is replaced by Confirm.
				builder.setTitle(R.string.title_change_order_warning);
				// field1, field2 and field3 become the listener's orderNo, orderField and
				// accountNo, in that order.
				builder.setPositiveButton(R.string.alert_confirm, new ConfirmOrderClickListener2(
												order, field1, field2, field3));
				builder.setNegativeButton(R.string.cancel, null);
			}
			Dialog msgDlg = builder.show();
			TextView tv = (TextView) msgDlg.findViewById(android.R.id.message);
			tv.setGravity(Gravity.CENTER);
			msgDlg.show();
		} catch (Exception e) {
			e.printStackTrace();
			((RealtimeDispatcher) helper.helper).publishEvent(new ErrorMessage(owner.getString(R.string.cannot_connectserver)));
		}
		// Separate try so the reload and OrderChangedEvent still happen if the dialog throws.
		try {
			owner.loadDvPortfolio(request);
			((RealtimeDispatcher) helper.helper).publishEvent(new PlaceholderEventP());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

}
