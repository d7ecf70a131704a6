/*
 * Wrapper for the "info" object of a device-list reply; getInfo returns null when the JSON omits
 * it.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class DeviceListResult {

    @SerializedName("info") private DeviceListInfo info;

    public final DeviceListInfo getInfo() {
        return info;
    }
}
