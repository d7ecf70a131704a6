package credential;

import android.content.Context;

import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.StoragePrefs;

/** Loads and saves the stored sign-in through StoragePrefs, keyed by user name and broker. */
public final class BiometricCredentialStore {

    private BiometricCredentialStore() {
    }

    /** The stored credential, or null when this user has none at this broker. */
    public static BiometricCredential load(Context context, String brokerId, String username) {
        AccountInfo account = StoragePrefs.loadAccount(context, username, brokerId);
        return account == null ? null : new BiometricCredential(account);
    }

    public static void save(Context context, BiometricCredential credential, boolean saveToKeyStore) {
        StoragePrefs.saveAccount(context, credential.account, saveToKeyStore);
    }
}
