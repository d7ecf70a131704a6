// Stand-in for the Play Services helper that the code names here (Play Services is not served here): the one member
// BiometricPromptAuthenticator calls, which gives the system biometric prompt its cancel button.
package com.google.android.gms.common.util;

import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;

import java.util.concurrent.Executor;

public final class BiometricPromptButtons {
    private BiometricPromptButtons() {}

    public static BiometricPrompt.Builder setCancelButton(BiometricPrompt.Builder builder, Executor executor, DialogInterface.OnClickListener listener) {
        return builder.setNegativeButton("Cancel", executor, listener);
    }
}
