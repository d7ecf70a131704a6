package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * rememberDeviceSuccess defaults to false when never set, so a missing field reads as failure.
 */
public class DeviceTokenInfo {

    @b_2("deviceToken") private String deviceToken;
    @b_2("oldPin") private String oldPin;
    @b_2("rememberDeviceSuccess") private boolean rememberDeviceSuccess;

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
