/*
 * Request body carrying a phone number to confirm, sent under the JSON key confirmTelNo.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class ConfirmTelNoRequest {

    @SerializedName("confirmTelNo") private String confirmTelNo;

    public final void setConfirmTelNo(String confirmTelNo) {
        this.confirmTelNo = confirmTelNo;
    }
}
