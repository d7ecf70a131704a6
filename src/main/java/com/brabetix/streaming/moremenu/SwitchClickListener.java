/*
 * Handles taps on the biometric toggle of BiometricLoginFragment. Turning it on starts device
 * authentication with a FingerprintAuthCallback. Turning it off disables biometric use on the
 * stored credential of the signed-in broker and user, then saves that credential.
 */
package com.brabetix.streaming.moremenu;

import android.view.View;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;

import biometric.BiometricAuthenticator;
import biometric.BiometricManagerFactory;
import credential.BiometricCredential;
import credential.BiometricCredentialStore;
import app.account4.UserLoginInfo;
import state.AppState;

public final class SwitchClickListener implements View.OnClickListener {

    public final BiometricLoginFragment loginFragment;

    public SwitchClickListener(BiometricLoginFragment fragment) {
        this.loginFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ToggleButton isFingerprint = (ToggleButton) v;
        // The toggle has already flipped by the time the listener runs, so isChecked is the state
        // the user asked for.
        if (isFingerprint.isChecked()) {
            // Reset to off at once, and turned on only after the password dialog reports success.
            // When there is no authenticator, the toggle stays off.
            loginFragment.enableFingerprintSwitch.setChecked(false);

            final BiometricAuthenticator biometricManager = BiometricManagerFactory.create(loginFragment.getContext());
            if (biometricManager != null) {
                FragmentActivity activity = loginFragment.getActivity();
                loginFragment.getActivity().getFragmentManager();
                biometricManager.authenticate(activity, new FingerprintAuthCallback(this));
            }
        } else {
            final UserLoginInfo loginInfo = AppState.getInstance().loginInfo;
            final BiometricCredential biometricCredential = BiometricCredentialStore.load(loginFragment.getContext(), loginInfo.brokerId, loginInfo.username);
            // Without a stored credential there is nothing to disable, and nothing is saved.
            if (biometricCredential != null) {
                biometricCredential.disableBiometric();
                BiometricCredentialStore.save(loginFragment.getContext(), biometricCredential, true);
            }
        }
    }

}
