/*
 * Handles a click in one of two ways chosen by kind, casting target and payload to the types that
 * case expects. Kind 0 flips a formatter's showChange flag and hands the formatter to an
 * expandable row. Any other kind asks the user to confirm removing an account before a
 * DeleteAccountClickListener acts on it.
 */
package adapters;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.brabetix.streaming.R;
import com.brabetix.streaming.manageaccountlist.ManageAccountListActivity;

import app.orderview.ExpandableRowView;
import app.pin.PriceFormatter;
import app.manageaccount.ui.AccountListAdapter;
import app.manageaccount.ui.DeleteAccountClickListener;
import com.brabetix.streaming.storage.AccountInfo;

public final class ClickDispatchListener implements View.OnClickListener {
	public final int kind;
	public final Object target;
	public final Object payload;

	public ClickDispatchListener(int kind, Object target, Object payload) {
		this.kind = kind;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			// showChange is flipped before setExpand so the row receives the new value; a second
			// click flips it back.
			case 0: {
				PriceFormatter formatter = (PriceFormatter) this.target;
				ExpandableRowView row = (ExpandableRowView) this.payload;
				formatter.showChange = !formatter.showChange;
				row.setExpand(formatter);
				return;
			}
			default: {
				AccountListAdapter adapter = (AccountListAdapter) this.target;
				AccountInfo account = (AccountInfo) this.payload;
				ManageAccountListActivity manageActivity = adapter.manageActivity;
				// The resource string is a format whose two arguments are the tier value for the
				// account's broker code and the account id.
				String message = String.format(
					manageActivity.getString(R.string.manage_account_delete_account_confirm_message),
					manageActivity.streamingApp.getTierValue(account.getBrokerCode()),
					account.getAccountId()
				);
				AlertDialog.Builder builder = new AlertDialog.Builder(manageActivity);
				builder.setTitle("Confirm");
				builder.setMessage(message);
				builder.setNegativeButton("Cancel", null);
				DeleteAccountClickListener listener = new DeleteAccountClickListener(manageActivity, account);
				builder.setPositiveButton("Confirm", listener);
				builder.create().show();
				return;
			}
		}
	}
}
