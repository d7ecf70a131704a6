/*
 * Callback for a derivative order-change request whose reply is JSON. On success it pulls the
 * "message" and "result" fields out of the body. It then posts OrderResultTask together with the
 * original order, price, volume, pin and account, so a warning can be confirmed and resent
 * unchanged. Failures only drop the tag and post RequestReplyTask with the dialog.
 */
package app.portfolio3;

import app.account4.DerivativesAccountInfo;
import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.RequestReplyTask;
import com.brabetix.r2d2.message.InstrumentDetail;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ApiRequest;

import java.io.IOException;

import ki.d0_2;
import ki.d_2;
import ki.e_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonOrderCallback implements e_2 {

	public final PortfolioOrderFragment fragment;
	public final ApiRequest request;
	public final AlertDialog dialog;
	public final InstrumentDetail order;
	public final String newPrice;
	public final String newVolume;
	public final String pin;
	public final DerivativesAccountInfo account;

	/**
	 * The constructor takes the dialog first and the fragment last, unlike the field order.
	 */
	public JsonOrderCallback(AlertDialog dialog, InstrumentDetail order,
			ApiRequest request, String newPrice, String newVolume,
			String pin, DerivativesAccountInfo account,
			PortfolioOrderFragment fragment) {
		this.fragment = fragment;
		this.request = request;
		this.dialog = dialog;
		this.order = order;
		this.newPrice = newPrice;
		this.newVolume = newVolume;
		this.pin = pin;
		this.account = account;
	}

	@Override
	public void onFailure(d_2 call, IOException e) {
		// Remove tag
		fragment.pendingTags.remove(request.tag);
		// This path does not dismiss the dialog itself; RequestReplyTask receives it instead.
		new Handler(Looper.getMainLooper()).post(new RequestReplyTask(5, JsonOrderCallback.this, dialog));
	}

	@Override
	public void onResponse(d_2 call, d0_2 response) {
		// Remove tag
		fragment.pendingTags.remove(request.tag);
		dialog.dismiss();
		if (response.x) {
			String tempResponse = response.o.l();
			JSONObject tempResponseObj;
			try {
				// If the body is not valid JSON, only the stack trace is printed, and the user
				// gets no message.
				tempResponseObj = new JSONObject(tempResponse);
				String message = null;
				try {
					// Each field is read on its own, and a missing key leaves only that value
					// null. For example, {"result":"W"} gives resultCode "W" with a null message.
					message = tempResponseObj.getString("message");
				} catch (JSONException e) {
				}
				String resultCode = null;
				try {
					resultCode = tempResponseObj.getString("result");
				} catch (JSONException e) {
				}

				// Everything is passed so that OrderResultTask can offer a confirm button that
				// repeats the same change.
				new Handler(Looper.getMainLooper()).post(new OrderResultTask(JsonOrderCallback.this, resultCode, message, order, newPrice, newVolume, pin, account));

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		} else {
			// Notify error
			((RealtimeDispatcher) fragment.hub.helper)
					.publishEvent(new ErrorMessage(fragment
							.getString(R.string.cannot_connectserver)));
		}
	}
}
