/*
 * Registered-device listing read from the server: the device entries, the allowed maximum and a
 * server time value. Missing numbers default to zero and a missing list stays null, so
 * getRegisteredDevices can return null.
 */
package com.brabetix.streaming.twofa.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DeviceListInfo {

    @SerializedName("maxDevices") private int maxDevices;
    @SerializedName("registeredDevices") private List<RegisteredDeviceEntry> registeredDevices;
    @SerializedName("serverTime") private long serverTime;

    public final int getMaxDevices() {
        return maxDevices;
    }

    public final List<RegisteredDeviceEntry> getRegisteredDevices() {
        return registeredDevices;
    }

    public final long getServerTime() {
        return serverTime;
    }
}
