/*
 * Base reply whose "result" holds the registered-device list, nested through DeviceListResult and
 * then DeviceListInfo.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class InfoResponse extends BaseResponse {

    @SerializedName("result")
    private DeviceListResult result;

    public final DeviceListResult getResult() {
        return result;
    }
}
