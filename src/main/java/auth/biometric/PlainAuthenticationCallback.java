/*
 * Prompt callback for the deliver flow: success carries no token, and errors and cancels follow
 * the base mapping.
 */
package auth.biometric;

import android.hardware.biometrics.BiometricPrompt;

public final class PlainAuthenticationCallback extends BiometricPromptAuthenticator.BaseAuthenticationCallback {

    public final BiometricCallback resultCallback;

    public PlainAuthenticationCallback(BiometricCallback callback, BiometricCallback resultCallback) {
        super(callback);
        this.resultCallback = resultCallback;
    }

    @Override 
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        // onSuccess receives null, so BiometricCallback implementations must accept a null token.
        this.resultCallback.onSuccess(null);
    }
}
