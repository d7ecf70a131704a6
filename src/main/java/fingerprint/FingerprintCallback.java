/*
 * Drives the fingerprint dialog's status icon and text from legacy FingerprintManager callbacks.
 * Errors, help and failures show a warning that HintResetTask reverts to the hint after 1600 ms;
 * an error with a message also switches the dialog to password mode after that delay. On success,
 * the stored password is decrypted and handed on, or success is reported without one, and then the
 * dialog is dismissed. The cancelled and cancellationSignal fields are shared with
 * FingerprintDialog, which sets them when it starts or stops a scan.
 */
package fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import auth.biometric.BiometricCallback;

import com.brabetix.streaming.R;
import com.brabetix.streaming.storage.AccountInfo;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * Fingerprint authentication callback that shows the scan status in the dialog and, on success,
 * decrypts the stored password and hands it on.
 */
public final class FingerprintCallback extends FingerprintManager.AuthenticationCallback {

    public final FingerprintManager manager;
    public final ImageView icon;
    public final TextView statusText;
    public final FingerprintDialog dialog;

    /**
     * Set to true just before the signal is cancelled, so the error the platform reports for that
     * cancel is not shown. It is reset to false when a scan starts.
     */
    public boolean cancelled;
    /**
     * Non-null only while a scan runs; it is cleared after each cancel so the same signal is not
     * cancelled twice.
     */
    public CancellationSignal cancellationSignal;
    /**
     * A single shared instance, so removeCallbacks can drop a pending reset before a new one is
     * posted or on success.
     */
    public final HintResetTask hintReset = new HintResetTask();

    public final class HintResetTask implements Runnable {
        @Override
        public void run() {
            statusText.setTextColor(statusText.getResources().getColor(R.color.hint_color, null));
            statusText.setText(statusText.getResources().getString(R.string.fingerprint_hint));
            icon.setImageResource(R.drawable.ic_fp_40px);
        }
    }

    public FingerprintCallback(FingerprintManager manager, ImageView icon, TextView statusText,
                        FingerprintDialog dialog) {
        this.manager = manager;
        this.icon = icon;
        this.statusText = statusText;
        this.dialog = dialog;
    }

    /**
     * Removing the pending reset first restarts the 1600 ms timer, so after repeated errors the
     * last message stays visible for the full delay.
     */
    private void showError(CharSequence error) {
        icon.setImageResource(R.drawable.ic_fingerprint_error);
        statusText.setText(error);
        statusText.setTextColor(statusText.getResources().getColor(R.color.warning_color, null));
        statusText.removeCallbacks(hintReset);
        statusText.postDelayed(hintReset, 1600);
    }

    @Override
    public void onAuthenticationError(int errMsgId, final CharSequence errString) {
        // Skips errors that follow this object's own cancel, including the cancel done in the
        // delayed runnable below.
        if (!cancelled) {
            // A null or empty message neither shows a warning nor switches to password mode.
            if (null != errString && errString.length() > 0) {
                showError(errString);
                // After the message has shown for 1600 ms, the dialog switches to password entry
                // and the scan stops. This goes through dialog.callback, which is this object when
                // the dialog created it.
                icon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FingerprintDialog owner = dialog;
                        owner.mode = FingerprintDialog.Mode.PASSWORD;
                        owner.updateButtons();
                        FingerprintCallback listener = owner.callback;
                        CancellationSignal signal = listener.cancellationSignal;
                        if (signal != null) {
                            listener.cancelled = true;
                            signal.cancel();
                            listener.cancellationSignal = null;
                        }
                    }
                }, 1600);
            }
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // A finger that did not match only gets a warning; this method does not cancel the scan.
        showError(icon.getResources().getString(R.string.fingerprint_not_recognized));
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help text is shown only when it is non-empty.
        if (null != helpString && helpString.length() > 0) {
            showError(helpString);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Callback from FingerprintManager represents that good fingerprint has been entered.
        statusText.removeCallbacks(hintReset);
        icon.setImageResource(R.drawable.ic_fingerprint_success);
        statusText.setTextColor(
                statusText.getResources().getColor(R.color.success_color, null));
        statusText.setText(statusText.getResources().getString(R.string.fingerprint_success));
        // The success state stays visible for 500 ms before the password is handled and the dialog
        // is closed.
        icon.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When authHandler is null, both branches are skipped and the dialog is simply
                // dismissed.
                if (dialog.authHandler != null && dialog.authHandler.category_next_listview == null) {
                    // Without a Cipher only the finger is checked: the success is handed on as is.
                    ((BiometricCallback) dialog.authHandler.rootView).onSuccess(null);
                } else if (dialog.authHandler  != null) {
                    try {
                        // The fields category_next_listview, category_next_title and rootView must hold a Cipher, an
                        // AccountInfo with a Base64 password, and a BiometricCallback.
                        Cipher cipher = (Cipher) dialog.authHandler.category_next_listview;
                        // The stored password is Base64 text. It is decoded to bytes for doFinal,
                        // and the result becomes a String in the platform's default charset.
                        byte[] bytes = Base64.decode(
                                ((AccountInfo) dialog.authHandler.category_next_title).getPassword(),
                                Base64.DEFAULT
                        );
                        byte[] bytes1 = cipher.doFinal(bytes);
                        ((BiometricCallback) dialog.authHandler.rootView).onSuccess(new String(bytes1));
                    } catch (BadPaddingException | IllegalBlockSizeException | RuntimeException e) {
                        // A decode, cast or cipher failure keeps the dialog open in password mode
                        // instead of reporting success.
                        e.printStackTrace();
                        showError(statusText.getResources().getString(R.string.fingerprint_not_recognized));
                        dialog.mode = FingerprintDialog.Mode.PASSWORD;
                        dialog.updateButtons();
                        return;
                    }
                }
                FingerprintDialog current = dialog;
                // Any exception from dismiss is printed and swallowed; the dismiss is skipped only
                // when the stored password could not be handed on.
                try {
                    current.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 500L);
    }

    /**
     * Wraps the FingerprintManager looked up in FingerprintDialog.onCreate; the wrapped manager
     * may be null.
     */
    public static final class ManagerHolder {
        public final FingerprintManager manager;
        public ManagerHolder(FingerprintManager manager) {
            this.manager = manager;
        }
    }
}
