// Helper that the code calls under this library package but that the served protobuf does not have (it sits here
// because the code names it here). Instances are handed to the 2FA presenters as their request factory; the static
// members build the 2FA login requests on the gateway (ClientInfoParams, JSON bodies, as TwoFaRepository's own).
package com.google.protobuf;

import com.brabetix.streaming.twofa.model.DeviceRegisterRequest;
import com.brabetix.streaming.twofa.model.VerifyRequest;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.SessionUtils;
import com.google.gson.Gson;

public final class j1_2 {

    /** Starts a 2FA verification: POST /api/um/v1/{brokerId}/2fa with the request as JSON. */
    public static ClientInfoParams v(String brokerId, VerifyRequest request) {
        ClientInfoParams req = new ClientInfoParams();
        req.url = "https://" + SessionUtils.getSessionAccount() + "/api/um/v1/" + brokerId + "/2fa";
        req.setBody(new Gson().toJson(request));
        req.tag = com.google.firebase.c_2.a(new StringBuilder("startVerification."));
        return req;
    }

    /**
     * Answers the DEVICE step of the 2FA session with the chosen method (OTP or DEVICE_OTP):
     * POST /api/um/v1/{brokerId}/2fa/{sessionId}/DEVICE with the request as JSON. The flag the callers pass does
     * not change the request.
     */
    public static ClientInfoParams w(boolean flag, String brokerId, String sessionId, DeviceRegisterRequest request) {
        ClientInfoParams req = new ClientInfoParams();
        req.url = "https://" + SessionUtils.getSessionAccount() + "/api/um/v1/" + brokerId + "/2fa/" + sessionId + "/DEVICE";
        req.setBody(new Gson().toJson(request));
        req.tag = com.google.firebase.c_2.a(new StringBuilder("verifyDeviceOtp."));
        return req;
    }

    /**
     * The devices registered for streaming, with the server time:
     * GET /api/um/v1/{brokerId}/user/devices/streaming, header X-2FA-Session-Id.
     */
    public static ClientInfoParams p(String brokerId, String sessionId) {
        ClientInfoParams req = new ClientInfoParams();
        req.headers.put("X-2FA-Session-Id", sessionId);
        req.url = "https://" + SessionUtils.getSessionAccount() + "/api/um/v1/" + brokerId + "/user/devices/streaming";
        req.tag = com.google.firebase.c_2.a(new StringBuilder("getDevices."));
        return req;
    }
}
