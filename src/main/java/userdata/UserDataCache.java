package userdata;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.facebook.FacebookSdk;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The preferences in which the analytics SDK's user data is kept; initialize() opens them once.
 */
public final class UserDataCache {
    public static final UserDataCache instance = new UserDataCache();
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static SharedPreferences sharedPreferences;

    private UserDataCache() {}

    public synchronized void initialize() {
        if (initialized.get()) return;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
        initialized.set(true);
    }
}
