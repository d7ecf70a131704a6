/*
 * One dialog click listener shared by several screens. The type given at construction decides what
 * class the untyped target is cast to and what the click does. Types 0 and 1 cancel a 2FA flow
 * through its listener or host, 2 reloads the page built from the https, login tier and openac
 * strings, 3 re-enables a buy/sell side button, and any other value deletes every stored account
 * key and clears the remember-me preferences. The which argument is never read, so any button the
 * listener is attached to behaves the same.
 */
package app.twofa;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.buysell.BuySellEquityFragment;

import com.brabetix.streaming.OpenACActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.manageaccountlist.ManageAccountListActivity;
import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.KeyStoreCipher;
import com.brabetix.streaming.storage.StoragePrefs;

import java.util.ArrayList;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public ActionDialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            // target must be of the class this type expects, otherwise the cast throws
            // ClassCastException.
            case 0:
                ((EditTelNoFragment) target).listener.finishCancelled();
                break;
            case 1:
                ((ForceChangePinCallback) target).fragment.host.finishCancelled();
                break;
            case 2:
                OpenACActivity openACActivity = (OpenACActivity) target;
                String protocol = openACActivity.getString(R.string.url_https);
                String host = openACActivity.app.loginTier;
                String path = openACActivity.getString(R.string.url_openac);
                // The URL is protocol string + the app's login tier + path string, joined with no
                // separators added.
                String url = protocol + host + path;

                // The load is skipped when the WebView already shows exactly this URL, so the same
                // page is not fetched again.
                if (!openACActivity.webView.getUrl().equals(url)) {
                    openACActivity.webView.loadUrl(url);
                }
                break;
            case 3:
                BuySellEquityFragment buySellEquityFragment = (BuySellEquityFragment) target;
                buySellEquityFragment.setEnabledState(buySellEquityFragment.sideButton, true);
                break;
            default:
                ManageAccountListActivity accountListActivity = (ManageAccountListActivity) target;
                SharedPreferences preferences = accountListActivity.getSharedPreferences(
                        StoragePrefs.preloginRememberMeGroup, Context.MODE_PRIVATE);
                ArrayList<AccountInfo> accounts =
                        (ArrayList<AccountInfo>) StoragePrefs.loadAllAccounts(accountListActivity);
                // Each account's keystore key is deleted by its alias before the preferences are
                // cleared.
                for (AccountInfo account : accounts) {
                    String alias = account.getKeyAlias();
                    KeyStoreCipher.deleteKey(alias);
                }
                // commit() writes synchronously, so the clear has finished before loadAccounts()
                // refreshes the list.
                preferences.edit().clear().commit();
                accountListActivity.loadAccounts();
                break;
        }

    }
}
