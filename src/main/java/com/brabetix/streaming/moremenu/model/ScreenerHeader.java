/*
 * Serializable Gson model for one result column: short name, data type, unit and decimal digits.
 * The decimal digits default to 2 when the JSON omits them.
 */
package com.brabetix.streaming.moremenu.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScreenerHeader implements Serializable {
    @SerializedName("short_name")
    public String shortName;

    @SerializedName("data_type")
    public String dataType;

    @SerializedName("unit")
    public String unit;

    @SerializedName("decimal_digit")
    public int decimalDigits = 2;
}
