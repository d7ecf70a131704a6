package app.portfolio4;

import json.FieldKey;

/**
 * Each field carries the key name given in its FieldKey. date has no getter in this class.
 */
public class ChartPoint {
    @FieldKey("date")
    private String date;
    @FieldKey("value")
    private double value;
    @FieldKey("dataType")
    private String dataType;
    @FieldKey("isVline")
    private boolean vline;
    @FieldKey("timestamp")
    private long timestamp;
    @FieldKey("showLabel")
    private String showLabel;

    /**
     * Fields stay at their defaults (null, 0, false) until set.
     */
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
