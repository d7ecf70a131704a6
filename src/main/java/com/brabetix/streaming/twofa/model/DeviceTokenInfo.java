/*
 * Read-only reply data for remembering a device: the issued device token, an old PIN value and
 * whether remembering succeeded. The flag reads false whenever the JSON lacks it.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class DeviceTokenInfo {

    @SerializedName("deviceToken") private String deviceToken;
    @SerializedName("oldPin") private String oldPin;
    @SerializedName("rememberDeviceSuccess") private boolean rememberDeviceSuccess;

    public final String getDeviceToken() {
        return deviceToken;
    }

    public final String getOldPin() {
        return oldPin;
    }

    public final boolean getRememberDeviceSuccess() {
        return rememberDeviceSuccess;
    }
}
