/*
 * Base reply plus a top-level message string, null when the JSON has none.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class MessageResponse extends BaseResponse {

    @SerializedName("message") private String message;

    public final String getMessage() {
        return message;
    }
}
