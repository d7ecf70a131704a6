/*
 * Single-letter phone-number status codes, read by Gson from the "value" field of TelNoStatus.
 */
package com.brabetix.streaming.twofa.enums;

import com.google.gson.annotations.SerializedName;

public enum TelNoStatusCode {
    @SerializedName("U") U,
    @SerializedName("A") A,
    @SerializedName("W") W;

}
