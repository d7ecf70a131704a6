/*
 * Reacts to the PIN check for a PasswordLoginScreen. On confirmation it reads the login data's
 * sessionToken. When the token is present, it requests the matching 2FA session and continues in
 * SessionFoundCallback. Otherwise it dismisses progress and opens SelectLoginTypeFragment with the
 * user data. A rejection shows the message while the screen is attached.
 */
package app.twofa;

import app.twofa.BaseTwoFaFragment.PasswordLoginScreen;
import app.twofa.data.SelectUserData;

public final class PinVerifyCallback2 implements BaseTwoFaFragment.PinCallback {

    public final PasswordLoginScreen outer;
    public final String userName;
    public final String brokerCode;
    public final String sessionRef;

    public PinVerifyCallback2(PasswordLoginScreen outer, String userName, String sessionRef, String brokerCode) {
        this.outer = outer;
        this.userName = userName;
        this.brokerCode = brokerCode;
        this.sessionRef = sessionRef;
    }

    @Override
    public void onConfirmed() {
        PasswordLoginScreen frag = outer;
        String userName2 = userName;
        String sessionRef2 = sessionRef;
        String brokerCode2 = brokerCode;

        String parentSessionRef = frag.getLoginData().sessionToken;
        if (parentSessionRef != null) {
            // The call passes the stored userName, sessionRef and brokerCode as its first three
            // arguments, in that order, and the token as the session reference.
            frag.requestTwoFaSession(userName2, sessionRef2, brokerCode2, parentSessionRef, new SessionFoundCallback(frag, userName2, sessionRef2, brokerCode2));
        } else {
            frag.dismissProgress();
            // SelectUserData receives the values in constructor order userName, sessionRef,
            // brokerCode.
            SelectUserData data = new SelectUserData(userName2, sessionRef2, brokerCode2);
            SelectLoginTypeFragment fragment = SelectLoginTypeFragment.newInstance(frag.getLoginData(), data);
            frag.getNavigationHost().navigateToPage(fragment);
        }
    }

    @Override
    public void onRejected(String message) {
        PasswordLoginScreen frag = outer;
        if (frag.getActivity() == null) return;
        frag.dismissProgress();
        frag.showErrorAndClearPassword(message);
    }

}
