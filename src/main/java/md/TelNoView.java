package md;

/**
 * The screen a 2FA phone-number or OTP request reports to: it shows the error message it is given.
 */
public interface TelNoView {
    void showError(String message);
}
