/*
 * Chooses an authenticator from the API level and the biometric hardware the device reports. It
 * returns the prompt-based authenticator where the platform allows, the legacy fingerprint one
 * otherwise, and null when neither applies, so callers must handle null.
 */
package fingerprint;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import auth.biometric.BiometricPromptAuthenticator;
import auth.biometric.FingerprintAuthenticator;

public final class AuthFactory {
    @Nullable
    @TargetApi(Build.VERSION_CODES.P)
    public static AuthLauncher create(@NonNull Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean isAtLeastP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
        boolean isAtLeastQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        // On Q and later, fingerprint, iris or face hardware each qualify. For example, a Q device
        // with only face hardware gets the prompt authenticator here.
        if (isAtLeastQ) {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)
            ) {
                return new BiometricPromptAuthenticator();
            }
        }
        // P devices reach this check, and so do Q devices with none of those three features. Only
        // fingerprint hardware counts here, so such a Q device falls through.
        if (isAtLeastP) {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                return new BiometricPromptAuthenticator();
            }
        }
        // Fall back to the legacy fingerprint API when its hardware is present.
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        // A null service is treated the same as undetected hardware.
        boolean canDetect = manager != null && manager.isHardwareDetected();
        if (canDetect) {
            return new FingerprintAuthenticator();
        }
        // No supported hardware was found.
        return null;
    }

}
