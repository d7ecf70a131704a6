/*
 * Positive button of the NVDR confirmation dialog. It sets the edited NVDR flag and refreshes the
 * changed-title state, then closes the dialog.
 */
package com.brabetix.streaming.moremenu;

import android.content.DialogInterface;

public final class ConfirmNvdrListener implements DialogInterface.OnClickListener {
	public final NvdrSwitchListener listener;

	public ConfirmNvdrListener(NvdrSwitchListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {

		listener.fragment.editedConfig.isNVDR = true;

		listener.fragment.refreshTitle();

		dialog.cancel();
    }

}
