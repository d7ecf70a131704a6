/*
 * Holds one point of a chart series filled by Gson from JSON. The JSON key "isVline" maps to the
 * field vline, which is read through isVline(). Absent numeric keys leave 0, absent booleans
 * false, absent strings null.
 */
package app.portfolio4;

import com.google.gson.annotations.SerializedName;

public class ChartPoint {
    @SerializedName("date")
    private String date;
    @SerializedName("value")
    private double value;
    @SerializedName("dataType")
    private String dataType;
    @SerializedName("isVline")
    private boolean vline;
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("showLabel")
    private String showLabel;

    public ChartPoint() {
    }

    public final String getDataType() {
        return this.dataType;
    }

    public final String getShowLabel() {
        return this.showLabel;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final double getValue() {
        return this.value;
    }

    public final boolean isVline() {
        return this.vline;
    }
}
