/*
 * Handles the result of the PIN check for an account chosen in SelectAccountFragment. On
 * confirmation it requests a 2FA session with the fragment's stored session token, continued by
 * PcLoginFallbackCallback, or, with no token, opens SelectLoginTypeFragment for the account. On
 * rejection it shows the message as an error.
 */
package app.twofa;

import app.dialog2.DialogHelper;

import app.twofa.data.SelectUserData;

public final class PcLoginAccountCallback implements BaseTwoFaFragment.PinCallback {
    public final String accountNo;
    public final String brokerId;
    public final String userName;
    public final SelectAccountFragment fragment;

    public PcLoginAccountCallback(SelectAccountFragment fragment,
                                  String accountNo, String brokerId, String userName) {
        this.fragment = fragment;
        this.accountNo = accountNo;
        this.brokerId = brokerId;
        this.userName = userName;
    }

    @Override
    public final void onConfirmed() {
        String deviceToken = fragment.loginData.sessionToken;
        // With a token the progress indicator stays up; PcLoginFallbackCallback dismisses it when
        // the session request ends.
        if (deviceToken != null) {
            fragment.requestTwoFaSession(accountNo, brokerId, userName, deviceToken,
                    new PcLoginFallbackCallback(fragment, accountNo, brokerId, userName));
        } else {
            // A detached fragment has no activity, so navigation is skipped and the progress
            // indicator is left as it is.
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.dismissProgress();
            SelectUserData selectUserData = new SelectUserData(accountNo, brokerId, userName);
            fragment.host.navigateToPage(SelectLoginTypeFragment.newInstance(fragment.loginData, selectUserData));
        }
    }

    @Override
    public final void onRejected(String message) {
        // Same detached check as above; without an activity no error dialog can be shown.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        DialogHelper.showError(fragment.getActivity(), message);
    }
}
