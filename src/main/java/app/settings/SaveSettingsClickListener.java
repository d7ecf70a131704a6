/*
 * Handles a dialog button: it wipes and persists the stored account's credentials, then starts the
 * password change for the given settings and closes the dialog.
 */
package app.settings;

import android.content.DialogInterface;

import app.analytics.AppSettings;
import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.StoragePrefs;

public final class SaveSettingsClickListener implements DialogInterface.OnClickListener{
    public final SecuritySettingsPage page;
    public final AccountInfo storedSettings;
    public final AppSettings account;

    public SaveSettingsClickListener(SecuritySettingsPage page, AccountInfo settings, AppSettings account) {
        this.page = page;
        this.storedSettings = settings;
        this.account = account;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A null stored account skips the wipe, but the password change below still runs.
        if (null != storedSettings) {
            storedSettings.clearCredentials();
            StoragePrefs.saveAccount(page.getContext(), storedSettings, true);
        }

        page.changePassword(this.account);
        dialogInterface.cancel();
    }
}
