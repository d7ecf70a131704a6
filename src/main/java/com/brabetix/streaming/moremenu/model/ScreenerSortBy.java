/*
 * Serializable Gson model naming the column a screener sorts by and its direction string.
 */
package com.brabetix.streaming.moremenu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScreenerSortBy implements Serializable {
    @SerializedName("short_name")
    public String shortName;

    @SerializedName("direction")
    public String direction;
}
