/*
 * Dialog click listener that ignores the click; it keeps no state.
 */
package app.order6;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	public DismissClickListener() {
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
	}
}
