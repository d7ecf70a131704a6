/*
 * Gson and Serializable model of one screener criterion. Its format2 method turns a raw value
 * string into display text according to dataType.
 */
package com.brabetix.streaming.moremenu.model;

import app.format.ConditionFormatter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScreenerCriteria implements Serializable {
    @SerializedName("short_name")
    public String shortName;

    @SerializedName("description")
    public String description;

    @SerializedName("operation")
    public String operation;

    @SerializedName("value1")
    public String value1;

    @SerializedName("value2")
    public String value2;

    @SerializedName("unit")
    public String unit;

    @SerializedName("data_type")
    public String dataType;

    @SerializedName("decimal_digit")
    public int decimalDigits = 2;

    @SerializedName("tag")
    public String tag;

    /**
     * DECIMAL and TIMESTAMP match case-insensitively, but BOOLEAN only matches exactly. Other
     * types return the value unchanged, and a non-numeric value for the first two types throws
     * NumberFormatException.
     */
    public String format2(String value) {
        if ("DECIMAL".equalsIgnoreCase(this.dataType)) {
            double doubleData = Double.parseDouble(value);
            String pattern = "#,##0";
            // Builds one zero per decimal digit after the point. With decimalDigits 2 the pattern
            // is "#,##0.00", so "1234.567" formats as 1,234.57 in an English locale, while 0
            // leaves "#,##0".
            for (int i = 1; i <= decimalDigits; i++) {
                pattern += i == 1 ? ".0" : "0";
            }
            return new DecimalFormat(pattern).format(doubleData);
        } else if ("TIMESTAMP".equalsIgnoreCase(this.dataType)) {
            // The value is in seconds. For example, "86400" becomes 86,400,000 ms and shows as
            // 02/01/1970 when the default time zone is UTC.
            long milliseconds = Long.parseLong(value) * 1000;
            Date date = new Date(milliseconds);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            return sdf.format(date);
        }
        if ("BOOLEAN".equals(this.dataType)) {
            return ConditionFormatter.isTrue(value) ? "TRUE" : "FALSE";
        }
        return value;
    }
}
