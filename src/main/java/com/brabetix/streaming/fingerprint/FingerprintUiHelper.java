package com.brabetix.streaming.fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetix.streaming.R;

/**
 * Fingerprint authentication callback of FingerprintAuthenticationDialogFragment: shows the scan
 * status in the dialog, reports a good fingerprint to the callback and, after an error, falls back
 * to the password.
 */
public final class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    public final FingerprintManager fingerprintManager;
    public final ImageView icon;
    public final TextView statusText;
    public final Callback callback;

    /**
     * Set before our own cancel so that the cancellation error does not trigger the password
     * fallback.
     */
    public boolean cancelled;
    public CancellationSignal cancellationSignal;

    /**
     * Restores the hint text, colour and icon after an error has been shown.
     */
    private final Runnable hintReset = new Runnable() {
        @Override
        public void run() {
            statusText.setTextColor(statusText.getResources().getColor(R.color.hint_color, null));
            statusText.setText(statusText.getResources().getString(R.string.fingerprint_hint));
            icon.setImageResource(R.drawable.ic_fp_40px);
        }
    };

    public FingerprintUiHelper(FingerprintManager fingerprintManager, ImageView icon, TextView statusText,
                               Callback callback) {
        this.fingerprintManager = fingerprintManager;
        this.icon = icon;
        this.statusText = statusText;
        this.callback = callback;
    }

    /**
     * False without a fingerprint manager, without hardware or without an enrolled finger.
     */
    public boolean isFingerprintAvailable() {
        return fingerprintManager != null && fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Cancels a running scan; the cancellation error that follows is ignored.
     */
    public void stopListening() {
        if (cancellationSignal != null) {
            cancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    private void showError(CharSequence error) {
        icon.setImageResource(R.drawable.ic_fingerprint_error);
        statusText.setText(error);
        statusText.setTextColor(statusText.getResources().getColor(R.color.warning_color, null));
        statusText.removeCallbacks(hintReset);
        statusText.postDelayed(hintReset, 1600);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!cancelled) {
            showError(errString);
            icon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onFallbackToPassword();
                }
            }, 1600);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        showError(icon.getResources().getString(R.string.fingerprint_not_recognized));
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        if (helpString != null && helpString.length() > 0) {
            showError(helpString);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        statusText.removeCallbacks(hintReset);
        icon.setImageResource(R.drawable.ic_fingerprint_success);
        statusText.setTextColor(statusText.getResources().getColor(R.color.success_color, null));
        statusText.setText(statusText.getResources().getString(R.string.fingerprint_success));
        // The short delay lets the success state show before the dialog closes.
        icon.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onAuthenticated();
            }
        }, 500L);
    }

    /**
     * What the dialog does with the outcome.
     */
    public interface Callback {
        void onAuthenticated();

        void onFallbackToPassword();
    }

    /**
     * The device's fingerprint manager; null when the service is unavailable.
     */
    public static final class FingerprintHelper {
        public final FingerprintManager fingerprintManager;

        public FingerprintHelper(FingerprintManager fingerprintManager) {
            this.fingerprintManager = fingerprintManager;
        }
    }
}
