/*
 * Dialog button handler that only dismisses its own dialog, whichever button was pressed.
 */
package alert.criteria;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener{
	public DismissClickListener() {
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int n) {
		dialogInterface.dismiss();
	}
}
