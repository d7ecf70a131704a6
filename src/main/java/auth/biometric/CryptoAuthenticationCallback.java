/*
 * Turns a successful BiometricPrompt result into the account's plaintext password. On success it
 * builds a decrypt cipher from the account's key alias and pin through KeyStoreCipher,
 * Base64-decodes the stored password, decrypts it, and passes the text to the result callback's
 * onSuccess. The authentication result itself is not read. Failures become numbered messages on
 * the result callback, while prompt errors follow the inherited mapping.
 */
package auth.biometric;

import android.hardware.biometrics.BiometricPrompt;
import android.util.Base64;
import android.util.Log;

import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.KeyStoreCipher;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public final class CryptoAuthenticationCallback extends BiometricPromptAuthenticator.BaseAuthenticationCallback {

    /**
     * Account that supplies the key alias, the pin and the Base64 encrypted password.
     */
    public final AccountInfo credentials;
    /**
     * Gets the decryption outcome; the base-class callback gets prompt errors and cancels instead.
     */
    public final BiometricCallback resultCallback;

    public CryptoAuthenticationCallback(BiometricPromptAuthenticator biometricPromptAuthenticator, BiometricCallback callback, AccountInfo accountInfo, BiometricCallback resultCallback) {
        super(callback);
        this.credentials = accountInfo;
        this.resultCallback = resultCallback;
    }

    @Override 
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        try {
            String alias = this.credentials.getKeyAlias();
            String pin = this.credentials.getPin();
            Cipher cipher = null;
            try {
                // Any exception while building the cipher is logged and reported as 9103, and no
                // decryption is attempted.
                cipher = KeyStoreCipher.createDecryptCipher(alias, pin);
            } catch (Exception e) {
                Log.e("CryptoAuthenticationCallback", "Decrypt cipher creation failed", e);
                this.resultCallback.onError("Authenticate fail! (9103)");
                return;
            }
            // Decrypts the stored password with the key store cipher.
            byte[] decrypted = cipher.doFinal(Base64.decode(this.credentials.getPassword(), 0));
            // The decrypted bytes become text in the platform default charset.
            this.resultCallback.onSuccess(new String(decrypted));
        } catch (BadPaddingException unused) {
            this.resultCallback.onError("Authenticate fail! (9101)");
        } catch (IllegalBlockSizeException unused) {
            this.resultCallback.onError("Authenticate fail! (9102)");
        } catch (RuntimeException unused) {
            this.resultCallback.onError("Authenticate fail! (9103)");
        }
    }
}
