package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * The token is reached through getResult().getDeviceToken(), and result may be null.
 */
public class TokenResponse extends BaseResponse {

    @b_2("result") private DeviceTokenResult result;

    public final DeviceTokenResult getResult() {
        return result;
    }
}
