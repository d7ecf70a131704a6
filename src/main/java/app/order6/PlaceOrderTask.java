/*
 * Reports the outcome of a place-order HTTP call to the user. A successful response is parsed into
 * trade responses, and each PlaceOrder entry produces a success alert with navigation and a
 * delayed notifier, a confirm dialog when pending, or an error alert. A failed response is decoded
 * as an ErrorResponse only for accounts that isJsonApiAccount accepts; every other failure shows a
 * connection error. All messages go through the OrderDialogHelper held by the parent callback.
 */
package app.order6;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.account4.DerivativesAccountInfo;
import errors.ErrorResponse;
import app.session2.Session;
import app.trading.dto.PlaceOrderRequest;

import com.brabetix.r2d2.message.TradeResponse;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import java.util.Iterator;

import app.http.HttpResponse;

public final class PlaceOrderTask implements Runnable {
	public final DerivOrderCallback parent;
	public final HttpResponse response;
	public final DerivativesAccountInfo session;
	public final byte[] payload;
	public final PlaceOrderRequest account;
	public final String pageId;
	public final Activity activity;
	public final OrderDialogHelper.OrderCallback callback;

	public PlaceOrderTask(DerivOrderCallback derivOrderCallback, HttpResponse response, DerivativesAccountInfo response2, byte[] bytes, PlaceOrderRequest placeOrderRequest, String pageId, Activity activity, OrderDialogHelper.OrderCallback orderCallback) {
		this.parent = derivOrderCallback;
		this.response = response;
		this.session = response2;
		this.payload = bytes;
		this.account = placeOrderRequest;
		this.pageId = pageId;
		this.activity = activity;
		this.callback = orderCallback;
	}

	@Override
	public final void run() {
		PlaceOrderTask task = this;
		OrderDialogHelper placer = task.parent.helper;
		HttpResponse response = task.response;
		PlaceOrderRequest placeOrderRequest = task.account;
		Activity activity = task.activity;
		PlaceOrderRequest placeOrderRequest2;
		String str;
		// When response.successful is set, the payload is parsed as trade responses. Any exception during
		// parsing or handling is reported as a connection failure.
		if (response.successful) {
			try {
				// The account type passed as the first argument decides which format parseResponse
				// reads the payload as.
				Iterator<TradeResponse> it = TradeResponse.parseResponse(com.bumptech.glide.manager.AppHelpers.isJsonApiAccount(task.session), TradeResponse.ResponseType.PlaceOrder, task.payload).iterator();
				while (it.hasNext()) {
					TradeResponse tradeResponse = (TradeResponse) it.next();
					// Entries of other types are skipped, so a list with no PlaceOrder entry ends
					// with no message at all.
					if (TradeResponse.ResponseType.PlaceOrder == tradeResponse.type) {
						if (tradeResponse.success) {
							placer.showError("Alert", "Place Order Submitted!");
							// Navigation to the menuNameId tab is skipped when the order came from
							// the page named by click_page_id.
							if (!task.pageId.equalsIgnoreCase(activity.getString(R.string.click_page_id))) {
								((MainActivity) activity).navigateTo(Session.getInstance().searchHistory.menuConfig.menuNameId, 1, false);
							}
							placeOrderRequest2 = placeOrderRequest;
							str = task.pageId;
							// The notifier gets the server's order reference and runs on the main
							// thread 200 ms later, after the alert and navigation above have been
							// issued.
							new Handler(Looper.getMainLooper()).postDelayed(new DerivOrderNotifier(task.parent, (String) tradeResponse.placeResult.orderReference, placeOrderRequest2, str, activity), 200);
						} else if (tradeResponse.pending) {
							OrderDialogHelper.showConfirmDialog(placer, tradeResponse.message, placeOrderRequest, task.pageId, activity, task.callback);
						} else {
							placer.showError("Error!", tradeResponse.message);
						}
					}
				}
				return;
			} catch (Exception e) {
				e.printStackTrace();
				placer.showError("Error", "Cannot Connect To Server");
				return;
			}
		}
		if (com.bumptech.glide.manager.AppHelpers.isJsonApiAccount(task.session)) {
			ErrorResponse parse = ErrorResponse.parse(task.payload);
			if (parse != null) {
				// Status 422 with a readable error body goes to the same confirm dialog as a
				// pending trade response, while any other code shows the server's message as an
				// error.
				if (response.code == 422) {
					OrderDialogHelper.showConfirmDialog(placer, parse.getMessage(), placeOrderRequest, task.pageId, activity, task.callback);
				} else {
					placer.showError("Error!", parse.getMessage());
				}
				return;
			}
			// A null parse result means no usable error body, so a generic invalid-response
			// message is shown instead.
			placer.showError("Error!", activity.getString(R.string.msg_invalid_response));
			return;
		}
		placer.showError("Error!", "Cannot Connect To Server");
	}
}
