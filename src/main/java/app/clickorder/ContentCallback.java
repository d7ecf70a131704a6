/*
 * Receives the outcome of an HTTP call made from a ClickOrderDialog and hands the UI work to the
 * main thread. On failure, the progress dialog is passed, still open, to a UiRunnable. On success,
 * the dialog is dismissed at once and the body, decoded as text, goes to a UiActionRunnable2.
 */
package app.clickorder;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.alert.UiActionRunnable2;
import app.ui.UiRunnable;

import java.io.IOException;

import app.http.HttpCall;
import app.http.HttpCallback;
import app.http.HttpResponse;

public final class ContentCallback implements HttpCallback {
	/**
	 * parent context
	 */
	public final ClickOrderDialog activity;

	/**
	 * dialog displays progress,temporary closed when associate task is complete
	 */
	public final AlertDialog dialog;

	public ContentCallback(final ClickOrderDialog activity,
			final AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;

	}

	@Override
	public final void onFailure(final HttpCall call, final IOException exception) {

		final Handler mainUiHandler = new Handler(Looper.getMainLooper());
		mainUiHandler.post(new UiRunnable(7, this, this.dialog));

	}

	@Override
	public final void onResponse(final HttpCall call,
			final HttpResponse response) {
		this.dialog.dismiss();

		final byte[] jsonTextBytes = response.body.bytes();
		// No charset is named, so the bytes are decoded with the platform default charset.
		final String jsonText = new String(jsonTextBytes);

		final Handler mainUiHandler = new Handler(Looper.getMainLooper());
		mainUiHandler.post(new UiActionRunnable2(3, this, jsonText));

	}

}
