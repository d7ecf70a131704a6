/*
 * Handles the answer to the start of a two-factor challenge for a PasswordLoginScreen. When a
 * challenge is sent, the method, target phone and expiry are forwarded to dispatchTwoFaMethod.
 * Every other outcome checks that the fragment is attached, dismisses progress and shows an error
 * while clearing the password.
 */
package app.twofa;

import app.twofa.BaseTwoFaFragment.PasswordLoginScreen;
import com.brabetix.streaming.twofa.enums.TelNoAction;
import com.brabetix.streaming.twofa.enums.VerificationMethod;

import app.auth.TwoFaRepository;
import app.twofa.data.LastFavoriteItem;

public final class TwoFaErrorCallback implements TwoFaRepository.TwoFaChallengeView {
    public final PasswordLoginScreen fragment;
    public final LastFavoriteItem loginData;

    public TwoFaErrorCallback(PasswordLoginScreen fragment, LastFavoriteItem loginData) {
        this.fragment = fragment;
        this.loginData = loginData;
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
    public void onChallengeCancel() {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        // onChallengeCancel and onMethodSelected show this same text; onMethodSelected does not
        // look at its action.
        fragment.showErrorAndClearPassword("Phone no. is not in the proper stage. Please re-login.");
    }

    @Override
    public void onChallengeStart() {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        fragment.showErrorAndClearPassword("Broker or user is not ready for this two factor authentication");
    }

    @Override
    public void onChallengeSent(VerificationMethod method, String targetPhone, long expirationTime) {
        // targetPhone becomes dispatchTwoFaMethod's identifier, so for the DEVICE method it is
        // used as the device name, and expirationTime becomes the timeout.
        LoginPcVerifyFragment.dispatchTwoFaMethod(fragment, loginData, method, targetPhone, expirationTime);
    }

    @Override
    public void onMethodSelected(TelNoAction action) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        fragment.showErrorAndClearPassword("Phone no. is not in the proper stage. Please re-login.");
    }
}
