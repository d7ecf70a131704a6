package auth.prompt;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;

/**
 * Starts the system biometric prompt builder that BiometricPromptAuthenticator fills in (API 28+).
 */
public final class PromptBuilderFactory {
    private PromptBuilderFactory() {
    }

    public static BiometricPrompt.Builder createBuilder(Context context) {
        return new BiometricPrompt.Builder(context);
    }
}
