/*
 * Adds to BaseResponse a VerifyLoginResponse that Gson reads from the JSON "result" key.
 */
package com.brabetix.streaming.twofa.model;

public class TwoFaResultResponse extends BaseResponse{

    @com.google.gson.annotations.SerializedName("result")
    private VerifyLoginResponse result;

    public final VerifyLoginResponse getResult() {
        return result;
    }
}
