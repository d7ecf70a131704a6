package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Fields stay null if never set, so check getTelNoStatus() for null before calling getValue().
 */
public class TelNoInfo {

    @b_2("telNo") private String telNo;
    @b_2("telNoStatus") private TelNoStatus telNoStatus;
    @b_2("waitForApprovalTelNo") private String waitForApprovalTelNo;

    public final String getTelNo() {
        return telNo;
    }

    public final TelNoStatus getTelNoStatus() {
        return telNoStatus;
    }
}
