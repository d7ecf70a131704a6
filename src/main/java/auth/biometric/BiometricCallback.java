/*
 * Receives an authentication outcome: a token on success, a cancellation, or an error text.
 */
package auth.biometric;

public interface BiometricCallback {
    void onSuccess(String token);

    void onCancel();

    void onError(String error);
}
