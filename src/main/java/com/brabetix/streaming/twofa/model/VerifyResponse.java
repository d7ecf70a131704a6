/*
 * Base reply whose "result" is the VerificationSession state returned by a verification call.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class VerifyResponse extends BaseResponse {

    @SerializedName("result") private VerificationSession result;

    public final VerificationSession getResult() {
        return result;
    }
}
