package app.backtest;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import app.pin.CheckPinDialog;

import com.brabetix.streaming.MainActivity;

/**
 * Shared {@link DialogInterface.OnClickListener} for several dialogs.
 *
 * <ul>
 *   <li>Type 0: dismisses the dialog and re-enables the DCA order submit button.</li>
 *   <li>Type 1: calls {@link MainActivity#clearSession} with {@code null}.</li>
 *   <li>Any other type: hides the keyboard and passes the entered PIN to the
 *       {@link CheckPinDialog} callback.</li>
 * </ul>
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
	public final int type;
	public final Object target;

	public DialogClickHandler(Object target, int type) {
		this.type   = type;
		this.target = target;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The type chosen at construction fixes how target is cast, so target must be of the class
		// that the type expects.
		switch (type) {
			case 0: {
				DcaOrderFragment2 fragment = (DcaOrderFragment2) target;
				dialog.dismiss();
				// The submit button is enabled again when this dialog is answered, so the order
				// can be submitted again.
				fragment.submitButton.setEnabled(true);
				break;
			}

			case 1: {
				((MainActivity) target).clearSession(null);
				break;
			}

			default: {
				CheckPinDialog dialog2 = (CheckPinDialog) target;
				int requestCode = CheckPinDialog.DEFAULT_CODE;

				((InputMethodManager) dialog2.getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(dialog2.pinInput.getWindowToken(), 0);

				// The callback receives the raw, untrimmed text, which may be empty.
				dialog2.callback.onPinEntered(dialog2, dialog2.pinInput.getText().toString());
				break;
			}
		}
	}
}
