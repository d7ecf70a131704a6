/*
 * Handles the biometric prompt for an account chosen in SelectAccountFragment. Success submits the
 * returned secret as the account's PIN, with PcLoginAccountCallback handling the result; cancel
 * and error each show an alert dialog.
 */
package app.twofa;

import auth.biometric.BiometricCallback;

import app.dialog2.DialogHelper;

import com.brabetix.streaming.R;

public final class PcLoginCallback implements BiometricCallback {
    public final String accountNo;
    public final String brokerId;
    public final String userName;
    public final SelectAccountFragment fragment;

    public PcLoginCallback(SelectAccountFragment fragment,
                           String accountNo, String brokerId, String userName) {
        this.fragment = fragment;
        this.accountNo = accountNo;
        this.brokerId = brokerId;
        this.userName = userName;
    }

    @Override
    public final void onSuccess(String secret) {
        // Progress is shown before submitting; PcLoginAccountCallback, or the callback it chains,
        // dismisses it unless the fragment has been detached.
        fragment.showProgress();
        fragment.submitPin(accountNo,brokerId,secret, new PcLoginAccountCallback(fragment, accountNo, brokerId, userName));
    }

    @Override
    public final void onCancel() {
        // A cancelled prompt shows the fingerprint-unavailable title and detail texts.
        DialogHelper.showConfirm(fragment.getActivity(),
                fragment.getResources().getString(R.string.fingerprint_unavailable_title),
                fragment.getResources().getString(R.string.fingerprint_unavailable_detail), null, true, false);
    }

    @Override
    public final void onError(String error) {
        DialogHelper.showConfirm(fragment.getActivity(), fragment.getString(R.string.alert_error), error, null, true,
                false);
    }
}
