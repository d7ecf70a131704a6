/*
 * Negative button of the NVDR confirmation dialog. It unchecks the switch and clears the edited
 * NVDR flag, then closes the dialog.
 */
package com.brabetix.streaming.moremenu;

import android.content.DialogInterface;

public final class CancelNvdrListener implements DialogInterface.OnClickListener {
	public final NvdrSwitchListener listener;

	public CancelNvdrListener(NvdrSwitchListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {

		listener.fragment.nvdrSwitch.setChecked(false);
		listener.fragment.editedConfig.isNVDR = false;

		dialog.cancel();

	}

}
