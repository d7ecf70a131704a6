package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

/**
 * result of the login-2fa reply: the 2FA session, when it expires, the server's username and, on
 * HTTP 242, the device token that was issued.
 */
public class ErrorCodeResult {

    @SerializedName("twoFaSessionId") private String twoFaSessionId;
    @SerializedName("expiredTime") private long expiredTime;
    @SerializedName("username") private String username;
    @SerializedName("deviceTokenInfo") private DeviceTokenInfo deviceTokenInfo;

    public final String getTwoFaSessionId() {
        return twoFaSessionId;
    }

    public final long getExpiredTime() {
        return expiredTime;
    }

    public final String getUsername() {
        return username;
    }

    public final DeviceTokenInfo getDeviceTokenInfo() {
        return deviceTokenInfo;
    }
}
