/*
 * Common envelope for server replies: a success flag and, on failure, an error detail, both filled
 * by Gson and exposed read-only to the many subclasses.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("error") private ErrorDetail error;
    /**
     * Reads false when the JSON omits the key.
     */
    @SerializedName("success") private boolean success;

    public final ErrorDetail getError() {
        return error;
    }

    public final boolean getSuccess() {
        return success;
    }

}
