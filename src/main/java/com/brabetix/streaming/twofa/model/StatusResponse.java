/*
 * Base reply whose "result" is read into a TwoFaInfoHolder; null if the JSON has none.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class StatusResponse extends BaseResponse {

    @SerializedName("result")
    private TwoFaInfoHolder result;

    public final TwoFaInfoHolder getResult() {
        return result;
    }
}
