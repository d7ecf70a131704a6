/*
 * Shows the platform BiometricPrompt in two flows, each only on API level P or newer. authenticate
 * builds a "Login" prompt whose description names the account id and broker. It hands the result
 * to a CryptoAuthenticationCallback, which decrypts the stored password into the success token.
 * deliver builds a bare "Verify" prompt whose success carries no token. Both flows run the prompt
 * and its cancel button on the activity's main executor and attach a CancellationSignal listener.
 * Both route prompt errors through BaseAuthenticationCallback, which turns error codes into
 * onCancel or labelled onError calls.
 */
package auth.biometric;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import app.pagemenu.DialogClickListener;

import auth.prompt.PromptBuilderFactory;

import com.brabetix.streaming.storage.AccountInfo;

import fingerprint.AuthLauncher;

import java.util.concurrent.Executor;

public final class BiometricPromptAuthenticator implements AuthLauncher {

    @Override 
    public final void authenticate(FragmentActivity activity, FragmentManager fragmentManager, AccountInfo accountInfo, String broker, BiometricCallback callback) {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API levels below P nothing is shown and the callback is never called, so the caller
        // gets no outcome at all.
        if (sdkInt >= Build.VERSION_CODES.P) {
            // The same callback is passed twice: once to the base class for prompt errors and
            // cancels, and once to receive the decrypted token or the decryption errors.
            CryptoAuthenticationCallback cryptoAuthenticationCallback = new CryptoAuthenticationCallback(this, callback, accountInfo, callback);
            StringBuilder builder = new StringBuilder();
            builder.append("Username: ");
            builder.append(accountInfo.getAccountId());
            builder.append(" \n");
            builder.append("Broker");
            builder.append(": ");
            builder.append(broker);
            // For account id "u1" and broker "B1" the description reads "Username: u1 \nBroker:
            // B1", with a line break between the two parts.
            String description = builder.toString();
            if (sdkInt >= Build.VERSION_CODES.P) {
                Executor mainExecutor = activity.getMainExecutor();
                // The builder goes to setCancelButton together with the main executor and a
                // DialogClickListener wrapping the callback, and the builder it returns is built
                // into the prompt.
                BiometricPrompt prompt = com.google.android.gms.common.util.BiometricPromptButtons.setCancelButton(PromptBuilderFactory.createBuilder(activity).setTitle("Login")
                        .setSubtitle("Confirm to login").setDescription(description), mainExecutor, new DialogClickListener(callback)).build();
                // A new CancellationSignal is made for each prompt and is passed to authenticate
                // with its listener already attached.
                CancellationSignal signal = new CancellationSignal();
                signal.setOnCancelListener(new CancelSignalListener(callback));
                // The prompt reports success and errors on the main executor, into the crypto
                // callback.
                prompt.authenticate(signal, mainExecutor, cryptoAuthenticationCallback);
            }
        }
    }

    /**
     * Error handling shared by both prompt flows; onAuthenticationError is final, so subclasses
     * add only onAuthenticationSucceeded.
     */
    public static class BaseAuthenticationCallback extends BiometricPrompt.AuthenticationCallback {
        /**
         * Receives onCancel and onError from this class; each subclass decides where success goes.
         */
        public final BiometricCallback callback;

        public BaseAuthenticationCallback(BiometricCallback callback) {
            this.callback = callback;
        }

        @Override 
        public final void onAuthenticationError(int errorCode, CharSequence errString) {
            // A null message becomes empty, because string concatenation would otherwise start the
            // labelled text with "null".
            if (errString == null) {
                errString = "";
            }
            // Code 11 is reported as a cancellation, not as an error.
            if (errorCode == 11) {
                this.callback.onCancel();
                return;
            }
            // Each listed code appends its label to the message; for example, code 7 with text "X"
            // gives "X (LOCKOUT)".
            if (errorCode == 7) {
                this.callback.onError(errString + " (LOCKOUT)");
                return;
            }
            if (errorCode == 4) {
                this.callback.onError(errString + " (NO_SPACE)");
                return;
            }
            if (errorCode == 2) {
                this.callback.onError(errString + " (UNABLE_TO_PROCESS)");
                return;
            }
            if (errorCode == 8) {
                this.callback.onError(errString + " (VENDOR)");
                return;
            }
            if (errorCode == 14) {
                this.callback.onError(errString + " (NO_DEVICE_CREDENTIAL)");
                return;
            }
            if (errorCode == 9) {
                this.callback.onError(errString + " (LOCKOUT_PERMANENT)");
                return;
            }
            if (errorCode == 12) {
                this.callback.onError(errString + " (HW_NOT_PRESENT)");
                return;
            }
            // These codes are ignored without reporting an error.
            if (errorCode == 10 || errorCode == 5 || errorCode == 3) {
                return;
            }
            // Any code not matched above, such as 1, is reported as the message followed by "
            // (ERROR)".
            this.callback.onError(errString + " (ERROR)");
        }
    }

    /**
     * Shows a "Verify" prompt with a blank subtitle and description and no account data. Success
     * reports a null token through PlainAuthenticationCallback, and errors follow the base
     * mapping. Like authenticate, it does nothing below API level P.
     */
    @Override 
    public final void deliver(FragmentActivity activity, BiometricCallback callback) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.P) {
            PlainAuthenticationCallback plainAuthenticationCallback = new PlainAuthenticationCallback(callback, callback);
            if (sdkInt >= Build.VERSION_CODES.P) {
                Executor mainExecutor = activity.getMainExecutor();
                BiometricPrompt prompt = com.google.android.gms.common.util.BiometricPromptButtons.setCancelButton(PromptBuilderFactory.createBuilder(activity).setTitle("Verify")
                        .setSubtitle(" ").setDescription(" "), mainExecutor, new DialogClickListener(callback)).build();
                CancellationSignal signal = new CancellationSignal();
                signal.setOnCancelListener(new CancelSignalListener(callback));
                prompt.authenticate(signal, mainExecutor, plainAuthenticationCallback);
            }
        }
    }
}
