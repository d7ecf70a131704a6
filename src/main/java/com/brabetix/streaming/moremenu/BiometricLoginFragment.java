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

import access.AccessLevel;
import api.MoreMenuApi;
import api.RequestBuilder;
import app.message.ResultHandler;
import base.BaseFragment;
import biometric.BiometricAuthenticator;
import biometric.BiometricManagerFactory;
import config.ApiConstants;
import credential.BiometricCredential;
import credential.BiometricCredentialStore;
import com.brabetix.streaming.util.ApiRequest;
import state.AppState;

import java.util.HashMap;

public class BiometricLoginFragment extends BaseFragment implements ValidatePasswordForFingerprintDialogFragment.ValidatePasswordListener {

    public MoreMenuApi loginService;

    @Override
    public final String getScreenName() {
        return "BIOMETRIC_LOGIN";
    }

    public ResultHandler sessionManager;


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
        activity = (MainActivity) getActivity();
        ButterKnife.bind(this, root);
        sessionManager = ResultHandler.instance;
        loginService = ResultHandler.instance.moreMenuApi;
        final AppState appState = AppState.getInstance();
        BiometricCredential biometricCredential = BiometricCredentialStore.load(getContext(), appState.loginInfo.brokerId, appState.loginInfo.username);
        BiometricAuthenticator biometricManager = BiometricManagerFactory.create(getContext());

        // Reflect whether the stored credential has biometric sign-in enabled.
        boolean credentialExists = biometricCredential != null && biometricCredential.isBiometricEnabled();
        enableFingerprintSwitch.setChecked(credentialExists);
        enableFingerprintSwitch.setEnabled(biometricManager != null);
        // check account access right
        if (appState.loginInfo.accessLevel == AccessLevel.ACCESS) {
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
                activity.navigateTo(state.navigation.moreMenu.page, 0, false);
            }
        });
        enableFingerprintSwitch.setOnClickListener(new SwitchClickListener(this));
        return root;
    }

    @Override
    public final void onPasswordValidated() {
        enableFingerprintSwitch.setChecked(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("result", "off");
        ApiRequest apiRequest = RequestBuilder.build("ENABLE_BIOMETRIC_SIGNIN", "MOREMENU", params, ApiConstants.TARGETS);
        sessionManager.send(apiRequest);
    }

    @Override
    public final void onCancel() {
        enableFingerprintSwitch.setChecked(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("result", "on");
        ApiRequest apiRequest = RequestBuilder.build("ENABLE_BIOMETRIC_SIGNIN", "MOREMENU", params, ApiConstants.TARGETS);
        sessionManager.send(apiRequest);
    }
}
