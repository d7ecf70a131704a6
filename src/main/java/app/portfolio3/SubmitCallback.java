/*
 * Callback for a derivative account request sent while a dialog is open. Both outcomes drop the
 * request tag from pendingTags. A response dismisses the dialog and hands the whole response to
 * TaskRunnable on the main thread. A failure passes the dialog to TaskDispatcher and does not
 * dismiss it here.
 */
package app.portfolio3;

import app.account4.DerivativesAccountInfo;
import app.alert.TaskDispatcher;
import app.alert.TaskRunnable;
import app.event.ErrorMessage;
import app.message.RealtimeDispatcher;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.brabetix.streaming.util.ApiRequest;

import java.io.IOException;

import ki.d0_2;
import ki.d_2;
import ki.e_2;

public final class SubmitCallback implements e_2 {

	public final PortfolioOrderFragment fragment;
	public final ApiRequest callback;
	public final AlertDialog dialog;
	public final DerivativesAccountInfo request;

	public SubmitCallback(PortfolioOrderFragment fragment, ApiRequest callback,
			AlertDialog dialog, DerivativesAccountInfo request) {
		this.fragment = fragment;
		this.callback = callback;
		this.dialog = dialog;
		this.request = request;
	}

	/**
	 * Publishes one ErrorMessage with both a title and text on the fragment hub's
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
		// Dismissal on failure is left to TaskDispatcher, which runs on the main thread.
		new Handler(Looper.getMainLooper()).post(new TaskDispatcher(7, SubmitCallback.this, dialog));
	}

	@Override
	public void onResponse(d_2 call, d0_2 response) {
		// Remove tag
		fragment.pendingTags.remove(callback.tag);
		// The dialog is dismissed before posting, and the response is passed unread.
		dialog.dismiss();
		new Handler(Looper.getMainLooper()).post(new TaskRunnable(6, SubmitCallback.this, response));
	}
}
