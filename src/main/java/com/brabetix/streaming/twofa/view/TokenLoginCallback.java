package com.brabetix.streaming.twofa.view;

import app.dialog2.DialogHelper;
import app.twofa.BaseTwoFaFragment;

/**
 * Outcome of the older token screen's PC login: success opens the PC-login result, an error is
 * shown in a plain error dialog.
 */
public final class TokenLoginCallback implements BaseTwoFaFragment.SessionCallback {

    public final LoginPcByTokenFragment owner;

    public TokenLoginCallback(LoginPcByTokenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        // Results that arrive after detach are dropped.
        if (owner.getActivity() == null) {
            return;
        }
        owner.dismissProgress();
        owner.listener.navigateToPage(TwoFaResultLoginPcFragment.newInstance(owner.loginPcData, owner.selectUserData));
    }

    @Override
    public final void onError(String message) {
        if (owner.getActivity() == null) {
            return;
        }
        owner.dismissProgress();
        DialogHelper.showError(owner.getActivity(), message);
    }
}
