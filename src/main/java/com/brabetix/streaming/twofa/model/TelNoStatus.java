/*
 * Status object for a phone number. Gson turns its "value" string into a TelNoStatusCode constant,
 * and a string that matches none of them becomes null.
 */
package com.brabetix.streaming.twofa.model;

import com.brabetix.streaming.twofa.enums.TelNoStatusCode;

import com.google.gson.annotations.SerializedName;

public class TelNoStatus {

    @SerializedName("enumType") private String enumType;
    @SerializedName("meaning") private String meaning;
    @SerializedName("value") private TelNoStatusCode value;

    public final TelNoStatusCode getValue() {
        return value;
    }
}
