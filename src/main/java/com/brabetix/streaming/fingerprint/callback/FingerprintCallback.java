package com.brabetix.streaming.fingerprint.callback;

/**
 * Outcome of the fingerprint check the older settings screen starts: passed (the user's password
 * must then be confirmed), no fingerprint available, an error, or dismissed.
 */
public interface FingerprintCallback {
    void onAuthenticated(String username);

    void onUnavailable();

    void onError(String errorMessage);

    void onDismiss();
}
