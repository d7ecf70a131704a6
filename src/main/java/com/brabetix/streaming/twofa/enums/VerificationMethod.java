/*
 * Verification methods a 2FA session may still require; Gson maps each from its matching
 * upper-case JSON string.
 */
package com.brabetix.streaming.twofa.enums;

import com.google.gson.annotations.SerializedName;

public enum VerificationMethod {
    @SerializedName("PASSWORD") PASSWORD,
    @SerializedName("PDPA") PDPA,
    @SerializedName("DEVICE") DEVICE;

}
