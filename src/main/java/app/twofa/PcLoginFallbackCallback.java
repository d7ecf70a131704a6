/*
 * Handles the 2FA session request made after a confirmed PIN. On success it opens
 * LoginPcSuccessFragment with the login data and the chosen account; on error it shows the
 * message. Both first dismiss the progress indicator.
 */
package app.twofa;

import app.dialog2.DialogHelper;

import app.twofa.data.SelectUserData;

public final class PcLoginFallbackCallback implements BaseTwoFaFragment.SessionCallback {
    public final String accountNo;
    public final String brokerId;
    public final String userName;
    public final SelectAccountFragment fragment;

    public PcLoginFallbackCallback(SelectAccountFragment fragment,
                                   String accountNo, String brokerId, String userName) {
        this.fragment = fragment;
        this.accountNo = accountNo;
        this.brokerId = brokerId;
        this.userName = userName;
    }

    @Override
    public final void onSuccess() {
        // Returns early when the fragment is detached, because there is no activity to navigate in
        // or show a dialog on.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        SelectUserData selectUserData = new SelectUserData(accountNo, brokerId, userName);
        fragment.host.navigateToPage(LoginPcSuccessFragment.createWithLoginData(fragment.loginData,
                selectUserData));
    }

    @Override
    public final void onError(String message) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        DialogHelper.showError(fragment.getActivity(), message);
    }
}
