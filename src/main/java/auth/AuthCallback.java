package auth;

/**
 * Outcome of the biometric check that the older More-tab biometric switch starts: the device check
 * passed (the password must then be confirmed), no biometric is enrolled, or an error.
 */
public interface AuthCallback {
    void onAuthSucceeded();

    void onPasswordRequired(String token);

    void onFingerprintUnavailable();

    void onAuthError(String errorMessage);
}
