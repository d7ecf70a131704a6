/*
 * Request body with one systemId, which setMultiSystem sets to the fixed value "MULTI"; it stays
 * null before that call.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class SystemIdRequest {

    @SerializedName("systemId") private String systemId;

    public final void setMultiSystem() {
        this.systemId = "MULTI";
    }
}
