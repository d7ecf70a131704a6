package com.brabetix.streaming.fingerprint;

import android.content.Context;

import biometric.BiometricAuthenticator;
import biometric.BiometricManagerFactory;

/** The fingerprint authenticator of this device, or null when it has none (see BiometricManagerFactory). */
public final class FingerprintProvider {
    private FingerprintProvider() {
    }

    public static FingerprintAuthenticator getAuthenticator(Context context) {
        BiometricAuthenticator authenticator = BiometricManagerFactory.create(context);
        return authenticator == null ? null : new FingerprintAuthenticator(authenticator);
    }
}
