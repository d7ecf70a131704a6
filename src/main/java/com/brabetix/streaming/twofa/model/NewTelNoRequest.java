/*
 * Request body carrying a new phone number under the JSON key newTelNo.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class NewTelNoRequest {

    @SerializedName("newTelNo") private String newTelNo;

    public final void setNewTelNo(String newTelNo) {
        this.newTelNo = newTelNo;
    }
}
