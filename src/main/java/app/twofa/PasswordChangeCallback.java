/*
 * Handles the answer to a password verification started by dispatchTwoFaMethod. Each failure path
 * checks that the fragment is still attached, dismisses progress and shows a message while
 * clearing the password. onRetryMethod instead re-dispatches the next method with the stored
 * expiry.
 */
package app.twofa;

import app.twofa.BaseTwoFaFragment.PasswordLoginScreen;
import com.brabetix.streaming.twofa.enums.VerificationMethod;

import app.auth.TwoFaRepository;
import app.twofa.data.LastFavoriteItem;

public final class PasswordChangeCallback implements TwoFaRepository.PasswordRetryView {
    public final PasswordLoginScreen fragment;
    public final LastFavoriteItem loginData;
    /**
     * The timeout given to dispatchTwoFaMethod, kept so a re-dispatched method gets the same
     * value.
     */
    public final long expiry;

    public PasswordChangeCallback(PasswordLoginScreen fragment, LastFavoriteItem loginData, long expiry) {
        this.fragment = fragment;
        this.loginData = loginData;
        this.expiry = expiry;
    }

    @Override
    public void onError(String message) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        fragment.showErrorAndClearPassword(message);
    }

    @Override
    public void onRetryMethod(VerificationMethod method, String destination) {
        // No attachment check or progress change happens here; the next callback in the chain does
        // both.
        LoginPcVerifyFragment.dispatchTwoFaMethod(fragment, loginData, method, destination, expiry);
    }

    @Override
    public void onForceChangePassword() {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        fragment.showErrorAndClearPassword("Please login at PC/Mobile channel to change password.");
    }

    @Override
    public void onPasswordError(String message) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        // The server's message is not shown; every password error gets the same fixed text.
        fragment.showErrorAndClearPassword("Invalid User ID or Password. Please try again.");
    }

    @Override
    public void onLockedAccount(String username, String lockReason) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        fragment.showErrorAndClearPassword("Please login at PC/Mobile channel to change password.");
    }
}
