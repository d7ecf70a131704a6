package app.twofa;

import app.twofa.data.SelectUserData;

/**
 * Runs after the PIN is accepted or rejected for the verify screen.
 */
public final class PinVerifyCallback2 implements BaseTwoFaFragment.PinCallback {

    public final LoginPcVerifyFragment outer;
    public final String userName;
    public final String brokerCode;
    public final String sessionRef;

    public PinVerifyCallback2(LoginPcVerifyFragment outer, String userName, String sessionRef, String brokerCode) {
        this.outer = outer;
        this.userName = userName;
        this.brokerCode = brokerCode;
        this.sessionRef = sessionRef;
    }

    /**
     * With a parent session ref, the 2FA session is looked up next. Without one, progress is
     * hidden and the user moves on to choosing a login type.
     */
    @Override
    public void onConfirmed() {
        LoginPcVerifyFragment frag = outer;
        String userName2 = userName;
        String sessionRef2 = sessionRef;
        String brokerCode2 = brokerCode;

        String parentSessionRef = frag.loginPcData.sessionToken;
        if (parentSessionRef != null) {
            frag.requestTwoFaSession(userName2, sessionRef2, brokerCode2, parentSessionRef, new SessionFoundCallback(frag, userName2, sessionRef2, brokerCode2));
        } else {
            frag.dismissProgress();
            SelectUserData data = new SelectUserData(userName2, sessionRef2, brokerCode2);
            SelectLoginTypeFragment fragment = SelectLoginTypeFragment.newInstance(frag.loginPcData, data);
            frag.listener.navigateToPage(fragment);
        }
    }

    @Override
    public void onRejected(String message) {
        LoginPcVerifyFragment frag = outer;
        // A response that arrives after the fragment detached is ignored.
        if (frag.getActivity() == null) return;
        frag.dismissProgress();
        frag.showErrorAndClearPassword(message);
    }

}
