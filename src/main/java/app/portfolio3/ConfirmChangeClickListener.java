package app.portfolio3;

import android.content.DialogInterface;

import com.brabetix.r2d2.message.PriceOrder;
import com.brabetix.streaming.util.BackgroundExecutor;

/**
 * Positive-button handler that resends an equity order change after the user confirms a server
 * warning.
 */
public final class ConfirmChangeClickListener implements DialogInterface.OnClickListener {
	public final PriceOrder order;
	public final String accountNo;
	public final String orderField;
	public final String orderNo;

	/**
	 * Parameter order is orderNo, orderField, accountNo, unlike the field order.
	 */
	public ConfirmChangeClickListener(PriceOrder order, String orderNo, String orderField, String accountNo) {
		this.order = order;
		this.orderNo = orderNo;
		this.orderField = orderField;
		this.accountNo = accountNo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Always passes true as the last argument.
		((PortfolioOrderFragment) BackgroundExecutor.primaryListener).changeEqOrder(accountNo, order, orderNo, orderField, true);
	}
}
