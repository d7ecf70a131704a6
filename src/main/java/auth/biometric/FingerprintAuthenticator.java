/*
 * Runs fingerprint authentication through the FingerprintManager service and one FingerprintDialog
 * kept for the authenticator's lifetime. deliver opens the dialog with no cipher or account.
 * authenticate first requires a confirmed account. It then builds a KeyStoreCipher decrypt cipher
 * from the account's key alias and pin and gives it to the dialog as a CryptoObject, together with
 * the account id and broker. A missing FingerprintManager, no enrolled fingerprint, or a cipher
 * that cannot be built ends in onCancel. In both flows the dialog's authHandler is set to a
 * CategoryNextBinding built around the callback.
 */
package auth.biometric;

import android.hardware.fingerprint.FingerprintManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import app.binding.CategoryNextBinding;

import com.brabetix.streaming.storage.AccountInfo;
import com.brabetix.streaming.storage.KeyStoreCipher;

import fingerprint.AuthLauncher;
import fingerprint.FingerprintDialog;

import javax.crypto.Cipher;

public final class FingerprintAuthenticator implements AuthLauncher {

    /**
     * One dialog instance is reused by every call, so the isAdded checks below stop show from
     * being called again while it is attached.
     */
    public final FingerprintDialog dialogFragment = new FingerprintDialog();

    @Override 
    public final void deliver(FragmentActivity activity, BiometricCallback callback) {
        FingerprintManager fingerprintManager = activity.getSystemService(FingerprintManager.class);
        if (fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints()) {
            FingerprintDialog fragment = this.dialogFragment;
            // When the dialog is already added, the request is dropped and the callback hears
            // nothing.
            if (!fragment.isAdded()) {
                fragment.mode = FingerprintDialog.Mode.FINGERPRINT;
                fragment.authHandler = new CategoryNextBinding(callback, null, null, 2);
                fragment.show(activity.getSupportFragmentManager(), "myFragment");
            }
        } else {
            // No service or no enrolled fingerprint is reported as a cancel rather than as an
            // error.
            callback.onCancel();
        }
    }

    @Override 
    public final void authenticate(FragmentActivity activity, FragmentManager fragmentManager, AccountInfo accountInfo, String broker, BiometricCallback callback) {
        // An unconfirmed account returns at once without any callback.
        if (accountInfo.isConfirmed()) {
            FingerprintManager fingerprintManager = activity.getSystemService(FingerprintManager.class);
            boolean hasEnrolledFingerprints = fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
            if (!hasEnrolledFingerprints) {
                callback.onCancel();
                return;
            }
            String alias = accountInfo.getKeyAlias();
            String pin = accountInfo.getPin();
            Cipher cipher = null;
            try {
                cipher = KeyStoreCipher.createDecryptCipher(alias, pin);
            } catch (Exception e) {
                // A failure to build the cipher is reported as a cancel, not as an error, and the
                // exception is not logged.
                callback.onCancel();
                return;
            }
            FingerprintDialog fragment = this.dialogFragment;
            // The non-short-circuit | evaluates both sides. The dialog is configured only when it
            // is not already added and the cipher is non-null; otherwise the call ends silently.
            if (!(fragment.isAdded() | cipher == null)) {
                fragment.cryptoObject = new FingerprintManager.CryptoObject(cipher);
                fragment.mode = FingerprintDialog.Mode.FINGERPRINT;
                fragment.userName = accountInfo.getAccountId();
                fragment.userId = broker;
                fragment.authHandler = new CategoryNextBinding(callback, cipher, accountInfo, 2);
                fragment.show(fragmentManager, "myFragment");
            }
        }
    }
}
