package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Both fields are optional to set, and any field left unset stays null.
 */
public class DeviceInfoRequest {

    @b_2("deviceId") private String deviceId;
    @b_2("deviceDescription") private String deviceDescription;

    public final void setDeviceDescription(String deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
