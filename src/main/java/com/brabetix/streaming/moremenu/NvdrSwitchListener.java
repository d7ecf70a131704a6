/*
 * Handles taps on the NVDR toggle of the order entry screen. Turning it on asks for confirmation,
 * and the confirm and cancel listeners settle the outcome. Turning it off clears the edited flag
 * at once.
 */
package com.brabetix.streaming.moremenu;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ToggleButton;

import com.brabetix.streaming.R;

public final class NvdrSwitchListener implements View.OnClickListener {
	public final OrderEntryFragment fragment;

	public NvdrSwitchListener(OrderEntryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The toggle has already flipped when this runs, so isChecked gives the new state. On the
		// way on, the edited flag stays unchanged until a dialog button is pressed.
		boolean result = ((ToggleButton) v).isChecked();
		if (result) {

			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);

			builder.setTitle(fragment.getString(R.string.alert_confirm_title));
			builder.setMessage(fragment.getString(R.string.alert_confirm_nvdr));
			// Back and outside taps cannot dismiss it, so one of the two buttons settles the
			// switch.
			builder.setCancelable(false);
			builder.setPositiveButton(fragment.getString(R.string.alert_confirm), new ConfirmNvdrListener(this));
			builder.setNegativeButton(fragment.getString(R.string.alert_cancel), new CancelNvdrListener(this));
			AlertDialog alert = builder.create();
			alert.show();

		} else {
			fragment.editedConfig.isNVDR = false;

			fragment.refreshTitle();
		}
	}

}
