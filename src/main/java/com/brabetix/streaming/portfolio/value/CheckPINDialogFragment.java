/*
 * Shows a PIN-entry AlertDialog and passes either the typed text or a cancellation to a
 * PinCheckListener. Callers set the listener through setListener, and optionally showHint, before
 * the dialog is created, because onCreateDialog reads showHint only once. onCreateDialog inflates
 * the layout, shows or hides the soft keyboard as the input gains or loses focus, and wires OK and
 * Cancel. Both buttons hide the keyboard first and then call the listener.
 */
package com.brabetix.streaming.portfolio.value;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brabetix.streaming.R;

public class CheckPINDialogFragment extends DialogFragment {

	/**
	 * Receives the entered PIN when OK is pressed, or the cancellation.
	 */
	public interface PinCheckListener {
		void onPinSubmitted(DialogFragment dialog, String pin);

		void onPinCancelled();
	}

	// Use this instance of the interface to deliver action events
	PinCheckListener listener;
	EditText pinInput;
	TextView detailView;

	/**
	 * Read only inside onCreateDialog, so changing it after the dialog is built does not change
	 * the shown text.
	 */
	public boolean showHint = false;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Build the dialog and set up the button click handlers
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_check_pin, null);
		pinInput = (EditText) dialogView.findViewById(R.id.inputText);
		detailView = (TextView) dialogView.findViewById(R.id.detailText);
		
		// When false, the detail view keeps whatever text the layout gives it.
		if(showHint) {
			this.detailView.setText("Enter PIN to submit order(s)");
		}

		pinInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					// SHOW_FORCED opens the keyboard as soon as the PIN field takes focus, without
					// waiting for a tap.
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				} else {
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					// Losing focus closes the keyboard using the field's window token.
					imm.hideSoftInputFromWindow(pinInput.getWindowToken(), 0);
				}
			}
		});

		builder.setView(dialogView)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(pinInput.getWindowToken(), 0);
						// The PIN goes out exactly as typed, an empty string if nothing was
						// entered; no check is done here. The listener must already be set, since
						// the call has no null check.
						listener.onPinSubmitted(CheckPINDialogFragment.this, pinInput.getText().toString());
					}

				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(pinInput.getWindowToken(), 0);
						// Cancellation carries no text; the listener only learns that Cancel was
						// pressed.
						listener.onPinCancelled();
					}
				});
		// Create the AlertDialog object and return it
		return builder.create();
	}

	public final void setListener(Object listener) {
		// The cast runs here, so an argument that is not a PinCheckListener fails at this call
		// rather than at a button press.
		this.listener = (PinCheckListener) listener;
	}

}
