/*
 * Phone-number state from the server: the current number, its status wrapper (see TelNoStatus) and
 * a number awaiting approval.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class TelNoInfo {

    @SerializedName("telNo") private String telNo;
    @SerializedName("telNoStatus") private TelNoStatus telNoStatus;
    @SerializedName("waitForApprovalTelNo") private String waitForApprovalTelNo;

    public final String getTelNo() {
        return telNo;
    }

    public final TelNoStatus getTelNoStatus() {
        return telNoStatus;
    }
}
