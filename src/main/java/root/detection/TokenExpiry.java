/*
 * Decides whether the JWT stored in AppState2's tag has expired by comparing its exp claim, in
 * seconds, with server time in milliseconds from ServerClock. A null token or any decoding or
 * parsing failure counts as expired.
 */
package root.detection;

import com.google.gson.annotations.SerializedName;

import android.util.Log;

import com.google.gson.Gson;
import com.brabetix.streaming.util.ServerClock;

import app.data.AppState2;
import encoding.Base64Decoder;

import java.nio.charset.StandardCharsets;

public final class TokenExpiry {

    public static boolean isTokenExpired() {
        String token = AppState2.getInstance().tag;
        if (token == null) return true;
        try {
            // Only the second dot-separated segment, the payload, is decoded; a token without a
            // dot throws, is caught below and counts as expired.
            byte[] data = (byte[]) Base64Decoder.INSTANCE.decode(token.split("\\.")[1]);
            String payloadString = new String(data, StandardCharsets.UTF_8);
            Gson gson = new Gson();
            JwtClaims tokenData = gson.fromJson(payloadString, JwtClaims.class);
            // exp is in seconds, so exp 120 becomes 120000 ms; a missing exp leaves expiry null,
            // unboxing it throws, and the token is treated as expired.
            long tokenExpiryTime = tokenData.expiry * 1000;
            long now = ServerClock.instance.getServerCalendar().getTimeInMillis();
            return now > tokenExpiryTime;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("JWT", "Exception: " + e.getMessage());
        }

        return true;
    }

    /**
     * Gson fills these fields from the payload's JSON keys named in the annotations, so only exp
     * is read here.
     */
    public static class JwtClaims {
        @SerializedName("iss")
        public String issuer;
        @SerializedName("user")
        public String user;
        @SerializedName("broker")
        public String broker;
        @SerializedName("exp")
        public Long expiry;
    }

}
