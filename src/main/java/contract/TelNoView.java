package contract;

import app.nav.ErrorListener;

/**
 * The screen a 2FA phone-number or OTP request reports to: it shows the error message it is given.
 */
public interface TelNoView extends ErrorListener {
    void showError(String message);

    /** A failed API call (ApiCallback) shows its message here. */
    @Override
    default void onError(String message) {
        showError(message);
    }
}
