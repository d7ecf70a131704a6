package com.brabetix.streaming.mymenu.dca.model;

import com.google.gson.annotations.SerializedName;
import com.brabetix.r2d2.message.ChartPoint;

/** The back test's unrealized profit or loss on one date. */
public class UnrealizedProfitLoss {
    @SerializedName("date")
    private String date;
    @SerializedName("value")
    private double value;

    public String getDate() {
        return date;
    }

    public double getValue() {
        return value;
    }

    /** The value as a line-chart point, in hundredths (12.345 gives 1234). */
    public ChartPoint convertToChartDataType() {
        ChartPoint point = new ChartPoint();
        point.value = (int) (value * 100);
        return point;
    }
}
