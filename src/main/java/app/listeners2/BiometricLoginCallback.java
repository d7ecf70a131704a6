package app.listeners2;

import com.brabetix.streaming.LoginActivity;
import com.brabetix.streaming.R;

import auth.biometric.BiometricCallback;
import app.dialog2.DialogHelper;

/**
 * Biometric prompt outcome on the login screen.
 */
public final class BiometricLoginCallback implements BiometricCallback {
    public final LoginActivity activity;

    public BiometricLoginCallback(LoginActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onSuccess(String userId) {
        // Login event parameters are recorded before submission. Availability reflects whether a
        // biometric handler exists.
        this.activity.analyticsParams.put("method", "biometric");
        this.activity.analyticsParams.put("isBiometricAvailable", String.valueOf(this.activity.fingerprintManager != null));
        // The user ID returned by the prompt fills the credential field and login is submitted.
        this.activity.password.setText(userId);
        this.activity.loginWithCustomizeData();
    }

    @Override
    public final void onCancel() {
        LoginActivity loginActivity = this.activity;
        DialogHelper.showConfirm(loginActivity, loginActivity.getResources().getString(R.string.fingerprint_unavailable_title), this.activity.getResources().getString(R.string.fingerprint_unavailable_detail), null, true, false);
    }

    @Override
    public final void onError(String errMessage) {
        LoginActivity loginActivity = this.activity;
        DialogHelper.showConfirm(loginActivity, loginActivity.getString(R.string.alert_error), errMessage, null, true, false);
    }
}
