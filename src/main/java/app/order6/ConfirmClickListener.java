/*
 * Resubmits an equity order after the user accepts a warning dialog, reusing the held request,
 * page, activity and callback and flagging the request so that the warning is skipped.
 */
package app.order6;

import android.app.Activity;
import android.content.DialogInterface;

import app.trading.dto.OrderRequestHolder;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
	public final OrderDialogHelper owner;
	/**
	 * The input of this holder is changed in place on click, so the flag stays set for any later
	 * submission of the same holder.
	 */
	public final OrderRequestHolder account;
	public final String pageId;
	public final Activity activity;
	public final OrderDialogHelper.OrderCallback callback;

	public ConfirmClickListener(OrderDialogHelper owner, OrderRequestHolder orderRequestHolder, String pageId, Activity activity, OrderDialogHelper.OrderCallback orderCallback) {
		this.owner = owner;
		this.account = orderRequestHolder;
		this.pageId = pageId;
		this.activity = activity;
		this.callback = orderCallback;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		try {
			OrderRequestHolder holder = this.account;
			// The same holder is resubmitted with bypassWarning set to "Y". Exceptions are only
			// logged.
			holder.input.bypassWarning = "Y";
			this.owner.placeEquityOrder(holder, this.pageId, this.activity, this.callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
