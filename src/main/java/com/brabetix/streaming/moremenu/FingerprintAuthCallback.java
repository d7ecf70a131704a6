/*
 * Turns the authenticator's outcome for a toggle tap into UI on the BiometricLoginFragment held by
 * the SwitchClickListener. A required password opens a password dialog, and an unavailable sensor
 * or an error opens a confirm dialog.
 */
package com.brabetix.streaming.moremenu;

import androidx.fragment.app.Fragment;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dialog.ValidatePasswordForFingerprintDialogFragment;

import app.dialog2.DialogHelper;
import auth.AuthCallback;

public final class FingerprintAuthCallback implements AuthCallback {
    public final SwitchClickListener switchClickListener;

    public FingerprintAuthCallback(SwitchClickListener switchClickListener) {
        this.switchClickListener = switchClickListener;
    }

    @Override
    public final void onAuthSucceeded() {
    }

    @Override
    public final void onPasswordRequired(String error) {
        // The error text passed in is not shown. The dialog reports to the fragment, whose
        // onPasswordValidated or onCancel then sets the toggle.
        BiometricLoginFragment fragment = switchClickListener.loginFragment;
        ValidatePasswordForFingerprintDialogFragment dialogFragment = new ValidatePasswordForFingerprintDialogFragment();
        dialogFragment.listener = fragment;
        dialogFragment.show(fragment.activity.getFragmentManager(), "VerifyFingerprintialogFragment");
    }

    @Override
    public final void onFingerprintUnavailable() {
        Fragment fragment = switchClickListener.loginFragment;
        DialogHelper.showConfirm(fragment.getActivity(), fragment.getResources().getString(R.string.fingerprint_unavailable_title),
                fragment.getResources().getString(R.string.fingerprint_unavailable_detail), null, true, false);
    }

    @Override
    public final void onAuthError(String errorMessage) {
        BiometricLoginFragment fragment = switchClickListener.loginFragment;
        DialogHelper.showConfirm(fragment.getActivity(), fragment.getString(R.string.alert_error), errorMessage, null, true, false);
    }
}
