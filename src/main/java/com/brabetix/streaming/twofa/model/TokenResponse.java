/*
 * Base reply whose "result" holds the device token via DeviceTokenResult.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class TokenResponse extends BaseResponse {

    @SerializedName("result") private DeviceTokenResult result;

    public final DeviceTokenResult getResult() {
        return result;
    }
}
