/*
 * Request body whose singular "systemId" key holds, when Gson serializes it, the list given to
 * setSystemIds.
 */
package com.brabetix.streaming.data.model.um;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class SystemIdRequest {


    @SerializedName("systemId")
    private List<String> systemIds;


    public void setSystemIds(ArrayList<String> systemIds) {
        this.systemIds = systemIds;
    }
}
