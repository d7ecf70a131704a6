/*
 * Action names sent in a verification request; Gson writes each constant under the same string as
 * its identifier.
 */
package com.brabetix.streaming.twofa.enums;

import com.google.gson.annotations.SerializedName;

public enum LoginAction {
    @SerializedName("LOGIN") LOGIN,
    @SerializedName("REGISTER_DEVICE") REGISTER_DEVICE;

}
