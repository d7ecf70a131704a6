package biometric;

import androidx.fragment.app.FragmentActivity;

import auth.AuthCallback;
import auth.biometric.BiometricCallback;

import fingerprint.AuthLauncher;

/**
 * The device's biometric launcher as the older More-tab screens call it: authenticate hands the
 * launcher's outcome on to an AuthCallback.
 */
public final class BiometricAuthenticator {
    public final AuthLauncher launcher;

    public BiometricAuthenticator(AuthLauncher launcher) {
        this.launcher = launcher;
    }

    public final void authenticate(FragmentActivity activity, final AuthCallback callback) {
        launcher.deliver(activity, new BiometricCallback() {
            @Override
            public void onSuccess(String token) {
                callback.onAuthSucceeded();
                callback.onPasswordRequired(token);
            }

            @Override
            public void onCancel() {
                callback.onFingerprintUnavailable();
            }

            @Override
            public void onError(String error) {
                callback.onAuthError(error);
            }
        });
    }
}
