/*
 * When the dialog it is attached to is dismissed, for any reason, it re-enables the host's
 * sideButton through setEnabledState and moves focus to the given EditText.
 */
package app.buysell;

import android.content.DialogInterface;
import android.widget.EditText;

public final class DismissFocusListener implements DialogInterface.OnDismissListener {

	public final BuySellEquityFragment host;
	public final EditText editText;

	public DismissFocusListener(BuySellEquityFragment host, EditText editText) {
		this.host = host;
		this.editText = editText;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		host.setEnabledState(host.sideButton, true);
		editText.requestFocus();
	}
}
