/*
 * Shows the biometric sign-in setting and keeps its toggle in step with the stored biometric
 * credential of the signed-in broker and user. onCreateView binds the views, sets the toggle from
 * the credential and device support, and hands toggle taps to SwitchClickListener, which starts
 * authentication with a FingerprintAuthCallback. That callback can open a password dialog. The
 * dialog reports back here through onPasswordValidated or onCancel, and each of these sets the
 * toggle and records an analytics event.
 */
package com.brabetix.streaming.moremenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dialog.ValidatePasswordForFingerprintDialogFragment;

import app.deeplink.AuthMode;
import analytics.AlertStatFactory;
import analytics.StatBuilderFactory;
import app.sense.action.ActionClient;
import base.BaseFragment;
import biometric.BiometricAuthenticator;
import biometric.BiometricManagerFactory;
import features.FeatureNames;
import credential.BiometricCredential;
import credential.BiometricCredentialStore;
import app.analytics2.ApiEvent;
import state.AppState;

import java.util.HashMap;

public class BiometricLoginFragment extends BaseFragment implements ValidatePasswordForFingerprintDialogFragment.ValidatePasswordListener {

    public AlertStatFactory loginService;

    @Override
    public final String getScreenName() {
        return "BIOMETRIC_LOGIN";
    }

    public ActionClient sessionManager;


    public MainActivity activity;

    @BindView(R.id.fingerprint_layout)
    LinearLayout fingerPrintLayout;

    @BindView(R.id.enableFingerprint_switch)
    ToggleButton enableFingerprintSwitch;

    @BindView(R.id.txt_fingerprint_desc)
    TextView txtFingerprintDesc;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fm_mo_biometric_login, container, false);
        // Kept for the back button and for FingerprintAuthCallback, which shows the password
        // dialog through this activity's fragment manager.
        activity = (MainActivity) getActivity();
        // Must run before the toggle and layouts below are touched, because they are null until
        // binding fills them.
        ButterKnife.bind(this, root);
        sessionManager = ActionClient.getInstance();
        loginService = ActionClient.getInstance().connector;
        final AppState appState = AppState.getInstance();
        // The credential is looked up by broker id and username. A null result means there is no
        // credential, which leaves the toggle off.
        BiometricCredential biometricCredential = BiometricCredentialStore.load(getContext(), appState.loginInfo.brokerId, appState.loginInfo.username);
        BiometricAuthenticator biometricManager = BiometricManagerFactory.create(getContext());

        // Reflect whether the stored credential has biometric sign-in enabled.
        boolean credentialExists = biometricCredential != null && biometricCredential.isBiometricEnabled();
        enableFingerprintSwitch.setChecked(credentialExists);
        // The toggle can be changed only when the factory returns an authenticator for this
        // device.
        enableFingerprintSwitch.setEnabled(biometricManager != null);
        // check account access right
        if (appState.loginInfo.brokerConfig == AuthMode.ACCESS) {
            fingerPrintLayout.setVisibility(View.VISIBLE);
            txtFingerprintDesc.setVisibility(View.VISIBLE);
        } else {
            fingerPrintLayout.setVisibility(View.GONE);
            txtFingerprintDesc.setVisibility(View.GONE);
        }

        View backButton = root.findViewById(R.id.security_button_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppState state = AppState.getInstance();
                // Navigates back using the icon resource id from the session's menu config.
                activity.navigateTo(app.session2.Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false);
            }
        });
        enableFingerprintSwitch.setOnClickListener(new SwitchClickListener(this));
        return root;
    }

    @Override
    public final void onPasswordValidated() {
        // Called by the password dialog on success. The toggle is turned on here, not in the click
        // handler, which has already reset it to off.
        enableFingerprintSwitch.setChecked(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("result", "on");
        ApiEvent apiRequest = StatBuilderFactory.buildSenseApi("ENABLE_BIOMETRIC_SIGNIN", "MOREMENU", params, FeatureNames.biometric);
        sessionManager.recordEvent(apiRequest);
    }

    @Override
    public final void onCancel() {
        // A cancelled password dialog leaves the toggle off and logs the same event with result
        // off.
        enableFingerprintSwitch.setChecked(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("result", "off");
        ApiEvent apiRequest = StatBuilderFactory.buildSenseApi("ENABLE_BIOMETRIC_SIGNIN", "MOREMENU", params, FeatureNames.biometric);
        sessionManager.recordEvent(apiRequest);
    }
}
