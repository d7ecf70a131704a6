package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Reaching the device list takes getResult().getInfo(). Either step returns null if its field was
 * never set.
 */
public class InfoResponse extends BaseResponse {

    @b_2("result")
    private DeviceListResult result;

    public final DeviceListResult getResult() {
        return result;
    }
}
