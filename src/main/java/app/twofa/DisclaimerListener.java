/*
 * Handles the three outcomes of a PDPA disclaimer check during PC password login. A returned
 * verification method goes to LoginPcVerifyFragment.dispatchTwoFaMethod, together with the stored
 * login request and expiry. An error or a rejection dismisses progress and shows a message, but
 * only while the screen still has an activity.
 */
package app.twofa;

import app.twofa.BaseTwoFaFragment.PasswordLoginScreen;
import app.auth.TwoFaRepository;
import app.twofa.data.LastFavoriteItem;
import com.brabetix.streaming.twofa.enums.VerificationMethod;

public final class DisclaimerListener implements TwoFaRepository.PdpaView {

    /**
     * Passed unchanged to dispatchTwoFaMethod.
     */
    public final long expiresAt;
    public final PasswordLoginScreen outer;
    public final LastFavoriteItem loginRequest;

    public DisclaimerListener(PasswordLoginScreen outer, LastFavoriteItem loginRequest, long expiresAt) {
        this.outer = outer;
        this.loginRequest = loginRequest;
        this.expiresAt = expiresAt;
    }

    @Override
    public void onError(String errorMessage) {
        PasswordLoginScreen frag = outer;
        if (frag.getActivity() == null) return;
        frag.dismissProgress();
        frag.showErrorAndClearPassword(errorMessage);
    }

    @Override
    public void onPdpaMethod(VerificationMethod method, String sessionRef) {
        LastFavoriteItem request = loginRequest;
        long expires = expiresAt;
        LoginPcVerifyFragment.dispatchTwoFaMethod(outer, request, method, sessionRef, expires);
    }

    @Override
    public void onPdpaRejected() {
        PasswordLoginScreen frag = outer;
        if (frag.getActivity() == null) return;
        frag.dismissProgress();
        // The text is fixed English, not a string resource.
        frag.showErrorAndClearPassword("Please login at PC/Mobile channel to accept disclaimer.");
    }

}
