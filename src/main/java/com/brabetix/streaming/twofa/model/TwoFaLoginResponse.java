/*
 * Adds to BaseResponse a SessionRefResult that Gson reads from the JSON "result" key.
 */
package com.brabetix.streaming.twofa.model;

public class TwoFaLoginResponse extends BaseResponse {

    @com.google.gson.annotations.SerializedName("result")
    private SessionRefResult result;

    public final SessionRefResult getResult() {
        return result;
    }
}
