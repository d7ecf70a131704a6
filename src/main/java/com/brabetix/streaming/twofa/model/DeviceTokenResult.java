/*
 * Result holding only a device token, read from the "deviceToken" key.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class DeviceTokenResult {

    @SerializedName("deviceToken") private String deviceToken;

    public final String getDeviceToken() {
        return deviceToken;
    }
}
