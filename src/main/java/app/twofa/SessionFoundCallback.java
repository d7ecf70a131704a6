/*
 * Finishes the PC login once the 2FA session lookup succeeds. It dismisses progress and navigates
 * to LoginPcSuccessFragment with the login data and a SelectUserData built from the stored user,
 * session reference and broker code. An error shows the message and clears the password while the
 * screen is attached.
 */
package app.twofa;

import app.twofa.BaseTwoFaFragment.PasswordLoginScreen;
import app.twofa.data.SelectUserData;

public final class SessionFoundCallback implements BaseTwoFaFragment.SessionCallback {

    public final PasswordLoginScreen outer;
    public final String userName;
    public final String brokerCode;
    public final String sessionRef;

    public SessionFoundCallback(PasswordLoginScreen outer, String userName, String sessionRef, String brokerCode) {
        this.outer = outer;
        this.userName = userName;
        this.brokerCode = brokerCode;
        this.sessionRef = sessionRef;
    }

    @Override
    public void onSuccess() {
        PasswordLoginScreen frag = outer;
        frag.dismissProgress();
        // The values go to SelectUserData in constructor order userName, sessionRef, brokerCode,
        // matching PinVerifyCallback2.
        SelectUserData data = new SelectUserData(userName, sessionRef, brokerCode);
        LoginPcSuccessFragment fragment = LoginPcSuccessFragment.createWithLoginData(frag.getLoginData(), data);
        frag.getNavigationHost().navigateToPage(fragment);
    }

    @Override
    public void onError(String message) {
        PasswordLoginScreen frag = outer;
        if (frag.getActivity() == null) return;
        frag.dismissProgress();
        frag.showErrorAndClearPassword(message);
    }

}
