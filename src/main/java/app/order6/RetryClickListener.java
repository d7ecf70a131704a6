package app.order6;

import android.app.Activity;
import android.content.DialogInterface;

import app.trading.dto.PlaceOrderRequest;

/**
 * Dialog button that resubmits the same derivatives request.
 */
public final class RetryClickListener implements DialogInterface.OnClickListener {
	public final OrderDialogHelper owner;
	public final PlaceOrderRequest account;
	public final String pageId;
	public final Activity activity;
	public final OrderDialogHelper.OrderCallback callback;

	public RetryClickListener(OrderDialogHelper owner, PlaceOrderRequest placeOrderRequest, String pageId, Activity activity, OrderDialogHelper.OrderCallback orderCallback) {
		this.owner = owner;
		this.account = placeOrderRequest;
		this.pageId = pageId;
		this.activity = activity;
		this.callback = orderCallback;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		PlaceOrderRequest placeOrderRequest = this.account;
		try {
			// The warning is confirmed on the request data before resubmitting. Exceptions from
			// either step are only logged, so the user gets no feedback.
			placeOrderRequest.getData().confirmWarn();
			this.owner.placeDerivOrder(placeOrderRequest, this.pageId, this.activity, this.callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
