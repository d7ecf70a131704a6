package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Holds only the device token and carries nothing else.
 */
public class DeviceTokenResult {

    @b_2("deviceToken") private String deviceToken;

    public final String getDeviceToken() {
        return deviceToken;
    }
}
