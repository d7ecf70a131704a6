package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

/**
 * One device in registeredDevices: its id, when it was registered, and its description (a JSON
 * string of the device's details, parsed by the caller).
 */
public class RegisteredDeviceEntry {

    @SerializedName("deviceId") private String deviceId;
    @SerializedName("registeredTime") private long registerDate;
    @SerializedName("deviceDescription") private String deviceInfo;

    public final String getDeviceId() {
        return deviceId;
    }

    public final long getRegisterDate() {
        return registerDate;
    }

    public final String getDeviceInfo() {
        return deviceInfo;
    }
}
