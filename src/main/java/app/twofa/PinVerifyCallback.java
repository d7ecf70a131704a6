/*
 * Handles the session request result for LoginPcTokenFragment. On success it moves to the success
 * page with the fragment's login and user data; on failure it shows an error dialog.
 */
package app.twofa;

import app.dialog2.DialogHelper;

public final class PinVerifyCallback implements BaseTwoFaFragment.SessionCallback {

    public final LoginPcTokenFragment owner;

    public PinVerifyCallback(LoginPcTokenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        // Both paths return early once the fragment is detached from its activity.
        if (owner.getActivity() == null) {
            return;
        }
        owner.dismissProgress();
        owner.listener.navigateToPage(LoginPcSuccessFragment.createWithLoginData(owner.loginData, owner.selectUserData));
    }

    @Override
    public final void onError(String msg) {
        if (owner.getActivity() == null) {
            return;
        }
        owner.dismissProgress();
        DialogHelper.showError(owner.getActivity(), msg);
    }
}
