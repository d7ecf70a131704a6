package com.brabetix.streaming.twofa.view;

import app.dialog2.DialogHelper;
import app.twofa.BaseTwoFaFragment;
import app.twofa.data.SelectUserData;

/**
 * What the older PC-login PIN check goes on with once the PIN is accepted: with the PC session id,
 * the PC login is approved for the chosen account; without one, the login type is chosen next.
 */
public final class Tracker implements BaseTwoFaFragment.SessionCallback {

    public final LoginPcVerifyPinFragment fragment;
    public final String sessionId;
    public final String brokerId;
    public final String username;
    public final String userId;

    public Tracker(LoginPcVerifyPinFragment fragment, String sessionId, String brokerId, String username, String userId) {
        this.fragment = fragment;
        this.sessionId = sessionId;
        this.brokerId = brokerId;
        this.username = username;
        this.userId = userId;
    }

    public final void onPinVerified() {
        if (sessionId != null) {
            fragment.submitLoginPc(brokerId, username, userId, sessionId, this);
        } else {
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.dismissProgress();
            SelectUserData selectUserData = new SelectUserData(brokerId, username, userId);
            fragment.navigationHost.navigateTo(SelectLoginTypeFragment.newInstance(fragment.loginPcData, selectUserData));
        }
    }

    @Override
    public final void onSuccess() {
        // Results that arrive after detach are dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        fragment.navigationHost.navigateTo(TwoFaResultLoginPcFragment.newInstance(fragment.loginPcData, fragment.selectedUserData));
    }

    @Override
    public final void onError(String message) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.dismissProgress();
        fragment.pinEditText.setText("");
        DialogHelper.showError(fragment.getActivity(), message);
    }
}
