/*
 * Callback for an equity account request sent while a dialog is open. Both outcomes drop the
 * request tag from pendingTags and dismiss the dialog. A failure shows a fixed connection error
 * through UiText.showError. A response is handed whole to DispatchRunnable on the main thread, and
 * its body is not read here.
 */
package app.portfolio3;

import app.account4.AccountEquityInfo;
import app.alert.DispatchRunnable;
import app.event.ErrorMessage;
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

public final class DismissOnFailureCallback implements e_2 {

	public final PortfolioOrderFragment fragment;
	public final ApiRequest callback;
	public final AlertDialog dialog;
	public final AccountEquityInfo request;

	public DismissOnFailureCallback(PortfolioOrderFragment fragment,
			ApiRequest callback, AlertDialog dialog,
			AccountEquityInfo request) {
		this.fragment = fragment;
		this.callback = callback;
		this.dialog = dialog;
		this.request = request;
	}

	/**
	 * Publishes one ErrorMessage carrying both a title and text on the fragment hub's
	 * RealtimeDispatcher.
	 */
	public void showMessage(String title, String msg) {
		((RealtimeDispatcher) fragment.hub
				.helper)
				.publishEvent(new ErrorMessage(title, msg));
	}

	@Override
	public void onFailure(d_2 call, IOException e) {
		// Remove tag
		fragment.pendingTags.remove(callback.tag);
		// The dialog closes before the error is shown, so the pop-up does not appear behind it.
		dialog.dismiss();

		// Show pop-up dialog
		UiText.showError("Cannot connect to server",
				(RealtimeDispatcher) fragment.hub
						.helper);
	}

	@Override
	public void onResponse(d_2 call, d0_2 response) {
		// Remove tag
		fragment.pendingTags.remove(callback.tag);
		dialog.dismiss();
		// The whole response object is passed on, unlike DerivativeInfoCallback2, which reads the
		// body bytes first.
		new Handler(Looper.getMainLooper()).post(new DispatchRunnable(6, this, response));
	}
}
