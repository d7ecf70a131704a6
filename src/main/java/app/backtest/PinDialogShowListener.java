package app.backtest;

import app.ui.ClickRouter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import io.sentry.android.core.internal.debugmeta.a_2;

import java.util.ArrayList;

/**
 * Fires when the PIN entry dialog shows on screen.
 *
 * <p>Responsibilities:
 * <ul>
 *   <li>Set the button text size to 18.</li>
 *   <li>Attach {@link PinConfirmClickListener} to OK button.</li>
 *   <li>Attach {@link app.ui.ClickRouter} (case 14) to Cancel button.</li>
 * </ul>
 */
public final class PinDialogShowListener implements DialogInterface.OnShowListener {
	public final DcaOrderStatusFragment fragment;
	public final AlertDialog            dialog;
	public final a_2                    pinHolder;
	public final ArrayList              selectedOrders;

	public PinDialogShowListener(
			DcaOrderStatusFragment fragment,
			AlertDialog dialog,
			a_2 pinHolder,
			ArrayList selectedOrders) {
		this.fragment       = fragment;
		this.dialog         = dialog;
		this.pinHolder      = pinHolder;
		this.selectedOrders = selectedOrders;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		// AlertDialog creates its buttons only when it is shown, so they are looked up here rather
		// than when the dialog is built.
		Button positiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		positiveBtn.setTextSize(18f);

		Button negativeBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		negativeBtn.setTextSize(18f);

		// This replaces the default button handler, which would close the dialog.
		// PinConfirmClickListener dismisses it only after a request is sent, so an empty PIN
		// leaves it open for a retry.
		positiveBtn.setOnClickListener(
				new PinConfirmClickListener(fragment, dialog, pinHolder, selectedOrders));

		negativeBtn.setOnClickListener(
				new ClickRouter(dialog, 14));
	}
}
