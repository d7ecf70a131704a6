package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

/**
 * error.detail of a gateway reply: what exactly failed (code, reason), the value it concerns and
 * the text to show.
 */
public class ErrorDetailContent {

    @SerializedName("code") private String code;
    @SerializedName("message") private String message;
    @SerializedName("value") private String value;
    @SerializedName("reason") private String reason;
    @SerializedName("description") private String text;

    public final String getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public final String getValue() {
        return value;
    }

    public final String getReason() {
        return reason;
    }

    public final String getText() {
        return text;
    }
}
