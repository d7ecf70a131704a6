package biometric;

import android.content.Context;

import fingerprint.AuthFactory;
import fingerprint.AuthLauncher;

/** The biometric authenticator of this device, or null when it has none (as AuthFactory decides). */
public final class BiometricManagerFactory {

    private BiometricManagerFactory() {
    }

    public static BiometricAuthenticator create(Context context) {
        AuthLauncher launcher = AuthFactory.create(context);
        return launcher == null ? null : new BiometricAuthenticator(launcher);
    }
}
