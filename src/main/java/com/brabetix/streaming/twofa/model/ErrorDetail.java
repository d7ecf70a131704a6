/*
 * Error body of a failed reply: a code string, a message and a nested detail object. The code can
 * be passed to ErrorCode.lookup, which returns null for codes it does not list.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class ErrorDetail {

    @SerializedName("code") private String code;
    @SerializedName("detail") private ErrorDetailContent detail;
    @SerializedName("message") private String message;

    public final String getCode() {
        return code;
    }

    public final ErrorDetailContent getDetail() {
        return detail;
    }

    public final String getMessage() {
        return message;
    }
}
