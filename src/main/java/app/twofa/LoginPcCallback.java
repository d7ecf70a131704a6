/*
 * Receives the outcome of the QR session request for LoginPcByQrFragment. On success it dismisses
 * progress and moves to the success page with the fragment's login and user data; on error it
 * shows an alert.
 */
package app.twofa;

import app.dialog2.DialogHelper;

public final class LoginPcCallback implements BaseTwoFaFragment.SessionCallback {

    public final LoginPcByQrFragment owner;

    public LoginPcCallback(LoginPcByQrFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        final LoginPcByQrFragment self = owner;
        // A detached fragment has no activity, so both paths do nothing in that case.
        if (self.getActivity() == null) {
            return;
        }

        self.dismissProgress();
        self.listener.navigateToPage(LoginPcSuccessFragment.createWithLoginData(self.twoFaLoginData, self.selectUserData));
    }

    @Override
    public final void onError(String msg) {
        final LoginPcByQrFragment self = owner;
        if (self.getActivity() == null) {
            return;
        }

        self.dismissProgress();
        // The alert's listener with action 0 asks the camera for another frame once the user
        // dismisses it.
        DialogHelper.showAlert(self.getActivity(), msg, new LoginDialogClickListener(self, 0), false);
    }
}
