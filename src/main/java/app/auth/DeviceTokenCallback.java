/*
 * Runs the device-OTP step of two-factor login after the registered devices have been fetched. It
 * takes the server time from the reply, loads the stored device credential for the two keys held
 * in the forwarder and passes it to openDeviceToken. With a token it builds a DEVICE_OTP verify
 * request and posts it, with a DeviceRegistrationCallback for the reply. Without one it reports an
 * error and sends nothing. Both paths report through the same CallbackErrorAdapter, which wraps
 * the forwarder's session callback.
 */
package app.auth;

import android.app.Activity;

import com.google.android.gms.common.util.Strings;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.storage.SavedCredential;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.twofa.model.DeviceListInfo;
import com.brabetix.streaming.twofa.model.InfoResponse;
import com.brabetix.streaming.twofa.model.DeviceRegisterRequest;
import com.brabetix.streaming.util.AppConfig;
import com.brabetix.streaming.util.ClientInfoParams;

import app.nav.ApiCallback;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.session.ValueHolder;
import app.twofa.ErrorForwarderWithArgs;
import app.twofa.CallbackErrorAdapter;
import app.twofa.BaseTwoFaFragment;

public final class DeviceTokenCallback extends ApiCallback {

    public final ErrorForwarderWithArgs context;


    public DeviceTokenCallback(Activity activity, ErrorForwarderWithArgs validateFlag,
                               ErrorForwarderWithArgs callback) {
        super(activity, InfoResponse.class, "LOGIN-%cF010", validateFlag);

        this.context = callback;
    }

    @Override
    public final void onSuccess(int status, Object args) {

        InfoResponse response = (InfoResponse) args;
        DeviceListInfo sessionInfo = response.getResult().getInfo();

        // The OTP below is computed from this server time, not from the device clock.
        long serverTime = sessionInfo.getServerTime();

        final ErrorForwarderWithArgs state = context;

        final BaseTwoFaFragment fragment = state.parent;
        String firstKey = state.firstKey;
        String secondKey = state.secondKey;
        // thirdKey holds the two-factor session id that TokenCallback placed in the forwarder.
        final String sessionId = state.thirdKey;
        final BaseTwoFaFragment.SessionCallback sessionCallback = state.callback;
        final ValueHolder presenter = fragment.presenter;

        final CallbackErrorAdapter callback =
                new CallbackErrorAdapter(sessionCallback);

        // device id and stored device token
        Activity activity2 = (Activity) presenter.state;
        String deviceId = AppConfig.getValue(activity2, "uid2Fa");
        SavedCredential encryptedToken = StoragePrefs.loadCredential(activity2, firstKey, secondKey);
        // When no credential is stored, both the IV and the cipher text are passed as null.
        String token = com.bumptech.glide.manager.a_2.openDeviceToken(
                encryptedToken != null ? encryptedToken.getIv() : null,
                encryptedToken != null ? encryptedToken.getCipherText() : null);
        // An empty or whitespace-only token ends the flow with an error, and no request is sent.
        if (Strings.isEmptyOrWhitespace(token)) {
            callback.onError("Device token not found!");
        } else {
            String otp = com.bumptech.glide.manager.f_2.deviceOtp(serverTime, token);
            DeviceRegisterRequest deviceRegisterRequest = new DeviceRegisterRequest();
            deviceRegisterRequest.setMethodType("DEVICE_OTP");
            deviceRegisterRequest.setDeviceId(deviceId);
            deviceRegisterRequest.setOtp(otp);
            deviceRegisterRequest.setStreamingAppKey();

            ClientInfoParams params =
                    TwoFaRequests.verifyDevice(true, firstKey, sessionId, deviceRegisterRequest);
            // The same adapter is given as both the base-class listener and the result listener of
            // the registration callback.
            ResultHandler client = (ResultHandler) presenter.capturer;
            ((RealtimeDispatcher) client.helper).postAsync(params,
                    new DeviceRegistrationCallback((Activity) presenter.state,
                            callback, callback));
        }
    }
}
