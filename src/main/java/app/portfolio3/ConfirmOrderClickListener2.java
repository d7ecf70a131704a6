package app.portfolio3;

import android.content.DialogInterface;

import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.streaming.util.BackgroundExecutor;

/**
 * Positive-button handler that resends a derivatives order change after the user confirms a
 * warning.
 */
public final class ConfirmOrderClickListener2 implements DialogInterface.OnClickListener {
	public final InstrumentDetail order;
	public final String accountNo;
	public final String orderField;
	public final String orderNo;

	public ConfirmOrderClickListener2(InstrumentDetail order, String orderNo,
			String orderField, String accountNo) {
		this.order = order;
		this.orderNo = orderNo;
		this.orderField = orderField;
		this.accountNo = accountNo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Always passes true as the last argument, with the arguments reordered from the
		// constructor's orderNo, orderField, accountNo.
		((PortfolioOrderFragment) BackgroundExecutor.secondaryListener).changeDvOrder(accountNo, order,
				orderNo, orderField, true);
	}
}
