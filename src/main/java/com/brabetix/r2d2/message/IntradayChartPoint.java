/*
 * Represents one point of an intraday chart, built either by decoding a binary stream or by
 * converting a market-data record. Both paths fill the same fields: a chart data type code, a
 * scaled integer price, an optional volume, an hour label and an HH:mm time string.
 */
package com.brabetix.r2d2.message;

import app.binary.BinaryUtil;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Locale;
import marketdata.IntradayRecord;

public final class IntradayChartPoint
{
    public int chartDataType;
    public boolean vLine;
    public int price;
    public long volume;
    public String labelStr;
    public String dateStr;

    public IntradayChartPoint() { }

    public IntradayChartPoint(String labelStr, String dateStr, int chartDataType, boolean vLine)
    {
        this.chartDataType = chartDataType;
        this.dateStr = dateStr;
        this.vLine = vLine;
        this.labelStr = labelStr;
        this.price = 0;
        this.volume = 0;
    }
    /**
     * Fields must be read in stream order: type byte, hour byte, minute byte, a price whose
     * encoding depends on data.chartType, then the label flag and the vertical-line flag.
     */
    public static IntradayChartPoint read(DataInputStream input, IntradayChart data) throws IOException
    {
        IntradayChartPoint point = new IntradayChartPoint();

        point.chartDataType = input.readByte();

        byte hour = input.readByte(), min = input.readByte();

        // Chart types 0 and 1 read a compact int, type 2 a single byte, and type 3 a compact int
        // plus a compact long volume; any other type reads no price, which stays 0.
        if (data.chartType == 0)
            point.price = BinaryUtil.readCompactInt(input, data.isInt4);
        else if (data.chartType == 1)
            point.price = BinaryUtil.readCompactInt(input, data.isInt4);
        else if (data.chartType == 2)
            point.price = input.readByte();
        else if (data.chartType == 3)
        {
            point.price = BinaryUtil.readCompactInt(input, data.isInt4);
            point.volume = BinaryUtil.readCompactLong(input, data.isLong8);
        }
        // The label is the hour alone, so hour 9 and minute 5 give label 09 and date 09:05.
        point.labelStr = input.readBoolean() ? String.format("%02d", hour) : "";
        point.vLine = input.readBoolean();
        point.dateStr = String.format("%02d", hour) + ":" + String.format("%02d", min);
        return point;
    }

    public static IntradayChartPoint fromRecord(IntradayRecord record, byte exchangeDigit)
    {
        byte hour = record.getHour();
        byte min = record.getMinute();

        IntradayChartPoint data = new IntradayChartPoint();
        String side = record.getDataType();
        // NORMAL maps to 1, BREAK to 2, NONE to 3, and anything else, null included, to 0.
        data.chartDataType = "NORMAL".equals(side) ? 1 : ("BREAK".equals(side) ? 2 : ("NONE".equals(side) ? 3 : 0));

        Double price = record.getPrice();
        // The price is shifted to an integer by 10 to the power exchangeDigit and truncated, so
        // 12.5 with digit 2 gives 1250; a missing price becomes Integer.MIN_VALUE.
        data.price = price == null ? Integer.MIN_VALUE : (int) (price * Math.pow(10, exchangeDigit));
        data.volume = 0;
        data.labelStr = record.hasLabel() ? String.format(Locale.US, "%02d", hour) : "";
        data.vLine = record.isVLine();
        data.dateStr = String.format(Locale.US, "%02d:%02d", hour, min);
        return data;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NewIntradayChartData{");
        sb.append("chartDataType=").append(chartDataType)
                .append(", isVLine=").append(vLine)
                .append(", price=").append(price)
                .append(", volume=").append(volume)
                .append(", labelStr='").append(labelStr).append('\'')
                .append(", dateStr='").append(dateStr).append('\'')
            .append('}');
        return sb.toString();
    }
}
