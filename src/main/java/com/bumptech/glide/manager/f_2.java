// Helper that the code calls under this library package but that the served Glide does not have (it sits here
// because the code names it here): the login check, the gateway base URL that the DCA requests are built on, and
// the DEVICE_OTP value of the 2FA login, and the 2FA screens' phone number split by country calling code.
// As an object it is the event that the deal-summary screen publishes when a load starts (only its type matters).
package com.bumptech.glide.manager;

import app.i18n.AppEvent;
import app.session2.Session;
import com.brabetix.streaming.util.SessionUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class f_2 implements AppEvent {
    /** True once a login has stored the user's connection in the session. */
    public static boolean isLoggedIn() {
        return Session.getInstance().connection != null;
    }

    /** The gateway base URL: https:// and the session's gateway host. */
    public static String gatewayBaseUrl() {
        return "https://" + SessionUtils.getSessionAccount();
    }

    /**
     * The DEVICE_OTP sent instead of an SMS OTP: HMAC-SHA256, keyed by the device secret (the stored PIN or
     * device token, UTF-8), of the decimal nonce (the server time), as lowercase hex. The server holds the
     * same secret and recomputes it.
     */
    public static String deviceOtp(long nonce, String secret) {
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
    public com.brabetix.streaming.util.ClientInfoParams dcaPoliciesRequest(String accountNo) {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("{brokerId}", SessionUtils.getUserName());
        params.put("{accountNo}", accountNo);
        com.brabetix.streaming.util.ClientInfoParams request = new com.brabetix.streaming.util.ClientInfoParams();
        request.url = gatewayBaseUrl() + SessionUtils.replacePlaceholders("/api/dca/v3/{brokerId}/accounts/{accountNo}/policies", params);
        request.method = app.http.HttpMethod.GET;
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("dca.user.policies."));
        return request;
    }

    /**
     * The user's trade accounts: POST https://{host}{fvGetAccountDetailURL} (form platform, clientVersion), read as
     * the legacy text reply of app.response2.TradeResponse. A failed call or I/O error gives a failed reply.
     */
    public static app.response2.TradeResponse fetchTradeAccounts(okhttp3.OkHttpClient client) {
        Session session = Session.getInstance();
        android.content.Context context = (android.content.Context) appcontext.AppContextHolder.getInstance().context;
        okhttp3.FormBody body = new okhttp3.FormBody.Builder()
                .add("platform", context.getString(com.brabetix.streaming.R.string.platform))
                .add("clientVersion", "7.9")
                .build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(context.getString(com.brabetix.streaming.R.string.url_https) + session.streamHandler.getHost() + session.dataCache.getAccountDetailUrl())
                .post(body).build();
        String message;
        try (okhttp3.Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                return new app.response2.TradeResponse(response.body().string());
            }
            message = "Connection error, Please try again";
        } catch (java.io.IOException e) {
            message = e.getMessage();
        }
        app.response2.TradeResponse failed = new app.response2.TradeResponse();
        failed.failed = true;
        failed.failure = failed.new Message2(message);
        return failed;
    }

    /**
     * The 2FA screens' phone number split: the country whose calling code begins telNo (the longest such code,
     * a leading "+" ignored) goes in value, and the rest of the number in target. With no such country, value
     * stays null and target holds telNo as given.
     */
    public static com.brabetix.streaming.twofa.model.TwoFaNetworkHandler splitPhoneNumber(String telNo, java.util.List countries) {
        com.brabetix.streaming.twofa.model.TwoFaNetworkHandler split = new com.brabetix.streaming.twofa.model.TwoFaNetworkHandler();
        split.target = telNo;
        if (telNo == null || countries == null) {
            return split;
        }
        String digits = telNo.startsWith("+") ? telNo.substring(1) : telNo;
        for (Object item : countries) {
            app.broker.Country country = (app.broker.Country) item;
            String code = country.getCallingCode();
            if (code != null && !code.isEmpty() && digits.startsWith(code) && (split.value == null
                    || code.length() > ((app.broker.Country) split.value).getCallingCode().length())) {
                split.value = country;
                split.target = digits.substring(code.length());
            }
        }
        return split;
    }

    /** A split number as shown: "+", the calling code, a space and the rest; without a country, the number alone. */
    public static String formatPhoneNumber(com.brabetix.streaming.twofa.model.TwoFaNetworkHandler split) {
        app.broker.Country country = (app.broker.Country) split.value;
        return country == null ? (String) split.target : "+" + country.getCallingCode() + " " + split.target;
    }

    /**
     * The 2FA pages' contact-your-broker message: the detail text, then the broker's phone number and e-mail that
     * the login gave, each on its own line when present.
     */
    public static String contactBrokerMessage(app.twofa.data.TwoFaData data, String detail) {
        StringBuilder sb = new StringBuilder(detail);
        if (data.brokerPhone != null && !data.brokerPhone.isEmpty()) sb.append('\n').append(data.brokerPhone);
        if (data.brokerEmail != null && !data.brokerEmail.isEmpty()) sb.append('\n').append(data.brokerEmail);
        return sb.toString();
    }
}
