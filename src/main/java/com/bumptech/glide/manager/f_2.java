// Helper that the code calls under this library package but that the served Glide does not have (it sits here
// because the code names it here): the login check, the gateway base URL that the DCA requests are built on, and
// the DEVICE_OTP value of the 2FA login.
package com.bumptech.glide.manager;

import app.session2.Session;
import com.brabetix.streaming.util.SessionUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class f_2 {
    /** True once a login has stored the user's connection in the session. */
    public static boolean l() {
        return Session.getInstance().connection != null;
    }

    /** The gateway base URL: https:// and the session's gateway host. */
    public static String c() {
        return "https://" + SessionUtils.getSessionAccount();
    }

    /**
     * The DEVICE_OTP sent instead of an SMS OTP: HMAC-SHA256, keyed by the device secret (the stored PIN or
     * device token, UTF-8), of the decimal nonce (the server time), as lowercase hex. The server holds the
     * same secret and recomputes it.
     */
    public static String h(long nonce, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(Long.toString(nonce).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The DCA plans (policies) of an account: GET {gateway}/api/dca/v3/{brokerId}/accounts/{accountNo}/policies. */
    public com.brabetix.streaming.util.ClientInfoParams m(String accountNo) {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("{brokerId}", SessionUtils.getUserName());
        params.put("{accountNo}", accountNo);
        com.brabetix.streaming.util.ClientInfoParams request = new com.brabetix.streaming.util.ClientInfoParams();
        request.url = c() + SessionUtils.replacePlaceholders("/api/dca/v3/{brokerId}/accounts/{accountNo}/policies", params);
        request.method = app.http.HttpMethod.GET;
        request.tag = com.google.firebase.c_2.a(new StringBuilder("dca.user.policies."));
        return request;
    }
}
