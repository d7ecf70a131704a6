/*
 * Dialog click listener whose onClick does nothing and which holds no state.
 */
package app.order6;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
	public NoOpClickListener() {
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
	}
}
