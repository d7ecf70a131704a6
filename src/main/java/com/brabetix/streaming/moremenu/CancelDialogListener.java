/*
 * Dialog button handler that only cancels the dialog it belongs to.
 */
package com.brabetix.streaming.moremenu;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
