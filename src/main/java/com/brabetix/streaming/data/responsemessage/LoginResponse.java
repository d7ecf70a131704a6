package com.brabetix.streaming.data.responsemessage;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the direct (non two-factor) credential login, read with Gson. An unsuccessful reply
 * holds the error and, when the server asks for it, a forced password or PIN change, a link for
 * the error and the flag that turns off fingerprint login.
 */
public class LoginResponse {
    @SerializedName("success")
    public boolean success;
    public transient boolean hasError;
    @SerializedName("error")
    public ErrorMessage error;
    @SerializedName("user")
    public User user;
    @SerializedName("forceChange")
    public ForceChange forceChange;
    @SerializedName("errorDetail")
    public ErrorDetail errorDetail;
    @SerializedName("resetFingerprint")
    public boolean resetFingerprint;

    public static class ErrorMessage {
        @SerializedName("message")
        public String message;

        public ErrorMessage(String message) {
            this.message = message;
        }
    }

    public static class User {
        @SerializedName("userId")
        public String userId;
        @SerializedName("brokerId")
        public String brokerId;
        @SerializedName("token")
        public String token;
        @SerializedName("userType")
        public String userType;
    }

    public static class ForceChange {
        @SerializedName("forcePassword")
        public boolean forcePassword;
        @SerializedName("forcePin")
        public boolean forcePin;
        @SerializedName("pinMandatory")
        public boolean pinMandatory;
        @SerializedName("brokerName")
        public String brokerName;
    }

    public static class ErrorDetail {
        @SerializedName("link")
        public String link;
    }
}
