package com.brabetix.streaming.twofa.view;

import app.dialog2.DialogHelper;
import app.twofa.BaseTwoFaFragment;

/**
 * Outcome of the older QR screen's PC login: success opens the PC-login result, an error is shown
 * and scanning goes on once the alert is closed.
 */
public final class LoginPcCallback implements BaseTwoFaFragment.SessionCallback {

    public final LoginPcByQrCodeFragment owner;

    public LoginPcCallback(LoginPcByQrCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        // Results that arrive after detach are dropped.
        if (owner.getActivity() == null) {
            return;
        }
        owner.dismissProgress();
        owner.navigator.navigateToPage(TwoFaResultLoginPcFragment.newInstance(owner.loginData, owner.selectUserData));
    }

    @Override
    public final void onError(String message) {
        if (owner.getActivity() == null) {
            return;
        }
        owner.dismissProgress();
        // Closing the alert asks the camera for the next preview frame, so the user can scan again.
        DialogHelper.showAlert(owner.getActivity(), message,
                (dialog, which) -> owner.qrScanner.listener.requestPreviewFrame(), false);
    }
}
