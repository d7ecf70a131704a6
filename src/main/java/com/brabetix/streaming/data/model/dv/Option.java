/*
 * Holds one option read from JSON by Gson, with "value" as its data and "display" as its label.
 */
package com.brabetix.streaming.data.model.dv;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Option {

    @SerializedName("value")
    private String value;

    @SerializedName("display")
    private String display;

    public String getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
}
