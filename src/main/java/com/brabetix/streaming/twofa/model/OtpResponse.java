/*
 * Base reply whose "result" holds OTP details wrapped in an OtpResult.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class OtpResponse extends BaseResponse {

    @SerializedName("result") private OtpResult result;

    public final OtpResult getResult() {
        return result;
    }
}
