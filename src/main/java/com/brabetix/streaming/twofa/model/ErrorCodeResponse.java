/*
 * Base reply plus a "result" object read as an ErrorCodeResult, null if absent.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class ErrorCodeResponse extends BaseResponse {

    @SerializedName("result")
    private ErrorCodeResult result;

    public final ErrorCodeResult getResult() {
        return result;
    }
}
