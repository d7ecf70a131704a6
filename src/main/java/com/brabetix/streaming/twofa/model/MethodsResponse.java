/*
 * Base reply whose "result" is read as a TwoFaSessionInfo; getResult returns null if absent.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class MethodsResponse extends BaseResponse {

    @SerializedName("result")
    private TwoFaSessionInfo result;

    public final TwoFaSessionInfo getResult() {
        return result;
    }
}
