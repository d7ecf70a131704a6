/*
 * Base reply with a top-level message and a "result" holding the phone-number state read as
 * TelNoInfo.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class TelNoInfoResponse extends BaseResponse {

    @SerializedName("message")
    private String message;
    @SerializedName("result") private TelNoInfo result;

    public final TelNoInfo getResult() {
        return result;
    }
}
