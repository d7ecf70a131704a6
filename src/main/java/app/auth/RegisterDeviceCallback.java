/*
 * Handles the OTP verification reply for device registration and, on success, posts the device
 * description to the server. deliver takes the 2FA session id from the reply and builds a
 * DeviceInfoRequest from the stored uid2Fa value and a JSON description of app name, platform and
 * model. It posts that with the session id as a header, and SaveDeviceCallback receives the same
 * owner, ids and view reference to finish. handleError maps three 403 codes to actions on the
 * OtpVerifyFragment.
 */
package app.auth;

import android.app.Activity;
import android.os.Build;

import app.twofa.data.DeviceInfo;
import app.message.RealtimeDispatcher;
import app.nav.ApiCallback;
import app.nav.ErrorListener;
import app.payoff.FixedSpreadCallback;
import com.brabetix.streaming.util.ApiRequest;
import app.twofa.OtpVerifyFragment;
import com.google.gson.Gson;
import com.brabetix.streaming.R;
import com.brabetix.streaming.twofa.model.DeviceInfoRequest;
import com.brabetix.streaming.twofa.model.TwoFaResultResponse;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.AppConfig;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SessionUtils;

public final class RegisterDeviceCallback extends ApiCallback {
    public final DeviceRegistrationPresenter owner;
    public final String loginId;
    public final String accountId;
    /**
     * Its delegate must be the OtpVerifyFragment; every UI update in this callback and in
     * SaveDeviceCallback goes through it.
     */
    public final FixedSpreadCallback viewRef;

    public RegisterDeviceCallback(DeviceRegistrationPresenter owner, Activity activity, ErrorListener listener, String loginId, String accountId, FixedSpreadCallback viewRef) {
        super(activity, TwoFaResultResponse.class, "LOGIN-%cF008", listener);
        this.owner = owner;
        this.loginId = loginId;
        this.accountId = accountId;
        this.viewRef = viewRef;
    }

    @Override
    public final void handleError(int code, Object obj) {
        TwoFaResultResponse response = (TwoFaResultResponse) obj;
        OtpVerifyFragment fragment = (OtpVerifyFragment) this.viewRef.delegate;
        String err = ApiCallback.errorCode(response);

        // Each of these 403 codes is fully handled here and returns, even when the fragment is
        // detached and nothing is shown; other codes take the base handling.
        if (code == 403 && "U-603".equals(err)) {
            if (fragment.getActivity() != null) {
                fragment.dismissProgress();
                fragment.listener.showSessionExpired();
            }
            return;
        }

        // U-612 and U-613 show a message and clear the OTP field so the next attempt starts empty.
        if (code == 403 && "U-612".equals(err)) {
            if (fragment.getActivity() != null) {
                fragment.onError("The OTP has expired. Please click 'Resend OTP'");
                fragment.otpInput.setText("");
            }
            return;
        }

        if (code == 403 && "U-613".equals(err)) {
            if (fragment.getActivity() != null) {
                fragment.onError("Invalid OTP code: Mismatch");
                fragment.otpInput.setText("");
            }
            return;
        }

        super.handleError(code, response);
    }

    @Override
    public final void deliver(int code, Object obj) {
        TwoFaResultResponse response = (TwoFaResultResponse) obj;
        String target = response.getResult().getTwoFaSessionId();
        DeviceRegistrationPresenter router = this.owner;
        Activity act = router.activity;

        DeviceInfoRequest reqPojo = new DeviceInfoRequest();
        String uid2Val = AppConfig.getValue(act, "uid2Fa");
        reqPojo.setDeviceId(uid2Val);

        String branding = act.getString(R.string.app_name);
        DeviceInfo metaPojo = new DeviceInfo();
        metaPojo.setAppName(branding);
        metaPojo.setPlatform("Android");

        String model = Build.MODEL;
        metaPojo.setDeviceName(model);
        // The description is itself a JSON string, so the posted body nests serialized JSON inside
        // the device description.
        String toJson = new Gson().toJson(metaPojo);
        reqPojo.setDeviceDescription(toJson);

        String userRef = router.userRef;
        AccountRequests helper = ApiRequestFactory.tradingSessionHelper;
        ApiRequest apiReq = new ClientInfoParams();
        apiReq.headers.put("X-2FA-Session-Id", target);

        String envS = SessionUtils.getSessionAccount();
        apiReq.url = androidx.fragment.app.ConcatText.concat("https://", envS, "/api/um/v1/", userRef, "/user/devices/streaming");
        apiReq.setBody(new Gson().toJson(reqPojo));
        apiReq.tag = com.google.firebase.UniqueTag.of(new StringBuilder("registerDevice."));

        ((RealtimeDispatcher) router.network.helper).postAsync(apiReq, new SaveDeviceCallback(router, router.activity, (ErrorListener) router.view, this.loginId, this.accountId, this.viewRef));
    }
}
