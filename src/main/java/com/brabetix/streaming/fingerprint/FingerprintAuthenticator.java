package com.brabetix.streaming.fingerprint;

import androidx.fragment.app.FragmentActivity;

import auth.AuthCallback;
import biometric.BiometricAuthenticator;

import com.brabetix.streaming.fingerprint.callback.FingerprintCallback;

/** The older settings screen's name for BiometricAuthenticator: the outcome goes to a FingerprintCallback. */
public final class FingerprintAuthenticator {
    public final BiometricAuthenticator authenticator;

    public FingerprintAuthenticator(BiometricAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    public final void authenticate(FragmentActivity activity, final FingerprintCallback callback) {
        authenticator.authenticate(activity, new AuthCallback() {
            @Override
            public void onAuthSucceeded() {
            }

            @Override
            public void onPasswordRequired(String token) {
                callback.onAuthenticated(token);
            }

            @Override
            public void onFingerprintUnavailable() {
                callback.onUnavailable();
            }

            @Override
            public void onAuthError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }
}
