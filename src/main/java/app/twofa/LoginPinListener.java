/*
 * Receives the session result of the PC PIN step. On success it moves the host to the PC success
 * page, built from the same login and user data. On error it clears the PIN and shows the message.
 * Both paths return early when the fragment is detached.
 */
package app.twofa;

import app.dialog2.DialogHelper;

public final class LoginPinListener implements BaseTwoFaFragment.SessionCallback {
    public final LoginPcVerifyPinFragment owner;

    public LoginPinListener(LoginPcVerifyPinFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        LoginPcVerifyPinFragment fragment = this.owner;
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        fragment.host.navigateToPage(LoginPcSuccessFragment.createWithLoginData(fragment.pinData, fragment.selectUserData));
    }

    @Override
    public final void onError(String message) {
        LoginPcVerifyPinFragment fragment = this.owner;
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        fragment.pinInput.setText("");
        DialogHelper.showError(fragment.getActivity(), message);
    }
}
