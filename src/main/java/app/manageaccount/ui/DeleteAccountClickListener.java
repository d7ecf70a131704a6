/*
 * Dialog button handler that deletes one saved account. It removes the account's keystore key and
 * its preferences entry, commits the edit, then asks the activity to reload its list. The same
 * steps run whichever button value is passed.
 */
package app.manageaccount.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.brabetix.streaming.manageaccountlist.ManageAccountListActivity;
import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.KeyStoreCipher;
import com.brabetix.streaming.storage.StoragePrefs;

public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {

    public final ManageAccountListActivity activity;
    public final AccountInfo account;

    public DeleteAccountClickListener(ManageAccountListActivity activity,
                                      AccountInfo account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Remove the stored account and its key, then reload the list
        SharedPreferences accountPrefs = activity.getSharedPreferences(StoragePrefs.preloginRememberMeGroup, Context.MODE_PRIVATE);

        SharedPreferences.Editor accountPrefEdit = accountPrefs.edit();

        // When the account, its id or its broker code is null, nothing is removed, but the empty
        // edit is still committed and the list still reloads.
        if (account != null && account.getAccountId() != null && account.getBrokerCode() != null) {
            KeyStoreCipher.deleteKey(account.getKeyAlias());
            accountPrefEdit.remove(account.getStorageKey());
        }
        // commit() writes synchronously, so loadAccounts below reads preferences that no longer
        // hold the removed entry.
        accountPrefEdit.commit();
        activity.loadAccounts();
    }
}
