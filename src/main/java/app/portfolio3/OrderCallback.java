package app.portfolio3;

import app.account4.DerivativesAccountInfo;
import app.alert.ResultRunnable;
import app.message.RealtimeDispatcher;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.UiText;

import com.brabetix.streaming.util.ApiRequest;

import java.io.IOException;

import ki.d0_2;
import ki.d_2;
import ki.e_2;

/**
 * Callback for a derivative request sent while a dialog is shown. Both outcomes drop the request
 * tag from pendingTags. When a response has response.x set, its body bytes and the account go to
 * DerivCancelReplyTask on the main thread. Otherwise a fixed connection error is shown.
 */
public final class OrderCallback implements e_2 {

	public final PortfolioOrderFragment fragment;
	public final ApiRequest callback;
	public final AlertDialog dialog;
	public final DerivativesAccountInfo request;

	public OrderCallback(PortfolioOrderFragment fragment, ApiRequest callback,
			AlertDialog dialog, DerivativesAccountInfo request) {
		this.fragment = fragment;
		this.callback = callback;
		this.dialog = dialog;
		this.request = request;
	}

	@Override
	public void onFailure(d_2 call, IOException e) {
		// Remove tag
		fragment.pendingTags.remove(callback.tag);
		// The failure path leaves dismissing the dialog to ResultRunnable.
		new Handler(Looper.getMainLooper()).post(new ResultRunnable(2, OrderCallback.this, dialog));
	}

	@Override
	public void onResponse(d_2 call, d0_2 response) {
		// Remove tag
		fragment.pendingTags.remove(callback.tag);
		// The dialog is dismissed before the branch, so it closes whichever way the response goes.
		dialog.dismiss();
		if (response.x) {
			// The body is read only when response.x is true. Otherwise a fixed connection message
			// is shown and the body is closed unread.
			final byte[] body = response.o.f();
			// The body is read into bytes on this thread, and only the bytes are posted with the
			// account and the argument 1.
			new Handler(Looper.getMainLooper()).post(
					new com.google.firebase.perf.session.gauges.DerivCancelReplyTask(this, body, request, 1));
		} else {
			response.o.close();
			// Show pop-up dialog
			UiText.showError("Cannot connect to server",
					(RealtimeDispatcher) fragment.hub.helper);
		}
	}
}
