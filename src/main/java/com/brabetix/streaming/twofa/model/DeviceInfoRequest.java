/*
 * Request body describing the current device by id and description, each written under its field
 * name; a field whose setter is never called stays null.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class DeviceInfoRequest {

    @SerializedName("deviceId") private String deviceId;
    @SerializedName("deviceDescription") private String deviceDescription;

    public final void setDeviceDescription(String deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
