/*
 * Builds an intraday chart from a feed schema object, scaling prices to integers with the feed's
 * price digit and turning each record into a chart point. High and low come from points whose
 * chartDataType is 1 and whose price is not Integer.MIN_VALUE, and fall back to the scaled
 * previous close when there are none. Volume, spread and time fields are zeroed. Any exception
 * makes fromFeed print the stack trace and return null.
 */
package com.brabetix.r2d2.message;

import marketdata.IntradayRecord;
import marketdata.OptionMessageSchema;
import java.util.ArrayList;

public final class IntradayChart implements TypedMessage, Cloneable {

    public byte chartType;
    public byte serviceType;
    public boolean isLong8;
    public boolean isInt4;
    public boolean isShort2;
    public String instrumentId;
    public int prevClose;
    public int last;
    public int high;
    public int low;
    public long minVolume;
    public long maxVolume;
    public byte priceDigit;
    public int spread;
    public byte timeHour;
    public byte timeMin;
    public byte timeSec;
    public ArrayList<IntradayChartPoint> valueList = new ArrayList<>();
    public int pointCount;

    public boolean isCompact;

    public static IntradayChart fromFeed(OptionMessageSchema data) {
        try {


            byte scale = data.getPriceDigit();
            IntradayChart chart = new IntradayChart();
            chart.instrumentId = data.getInstrumentId();
            chart.chartType = 0;
            chart.priceDigit = scale;
            // Prices are integers scaled by 10 to the power of the price digit: a previous close
            // of 12.5 with digit 2 gives 1250. The cast drops any fraction rather than rounding.
            chart.prevClose = (int)(data.getPrevClose()  * (double)Math.pow(10D, scale));
            // last starts at the previous close and is not updated from the points.
            chart.last = chart.prevClose;
            chart.minVolume = 0;
            chart.maxVolume = 0;
            chart.spread = 0;
            chart.timeHour = (byte)0;
            chart.timeMin = (byte)0;
            chart.timeSec = (byte)0;

            for (IntradayRecord prepro:data.getRecords() ){
                IntradayChartPoint chartPoint = IntradayChartPoint.fromRecord(prepro,scale);
                chart.valueList.add(chartPoint);
            }
            // Points of other data types and MIN_VALUE prices are left out, so a chart whose
            // points are all unusable still gets prevClose as its high.
            chart.high = chart.valueList.stream()
                    .filter(x-> x.chartDataType==1&&x.price!=Integer.MIN_VALUE)
                    .mapToInt(x-> x.price)
                    .max()
                    .orElse(chart.prevClose);
            // Integer.MAX_VALUE means no usable point
            int low = chart.valueList.stream()
                    .filter(x-> x.chartDataType==1&&x.price!=Integer.MIN_VALUE)
                    .mapToInt(x-> x.price)
                    .min()
                    .orElse(Integer.MAX_VALUE);
            chart.low = low != Integer.MAX_VALUE ? low : chart.prevClose;
            chart.pointCount = chart.valueList.size();
            chart.isCompact = false;

            return chart;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    public byte getType() {
        // The type code is fixed at 0x20, not read from a field as the parsed message classes do.
        return 0x20;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone makes a shallow copy, so the clone shares valueList and its points with the
        // original.
        return super.clone();
    }

    @Override
    public String toString() {
        return "NewIntradayChart{" +
                "chartType=" + chartType +
                ", serviceType=" + serviceType +
                ", isLong8=" + isLong8 +
                ", isInt4=" + isInt4 +
                ", isShort2=" + isShort2 +
                ", instrumentID='" + instrumentId + '\'' +
                ", prevClose=" + prevClose +
                ", last=" + last +
                ", high=" + high +
                ", low=" + low +
                ", minVolume=" + minVolume +
                ", maxVolume=" + maxVolume +
                ", priceDigit=" + priceDigit +
                ", spread=" + spread +
                ", timeHour=" + timeHour +
                ", timeMin=" + timeMin +
                ", timeSec=" + timeSec +
                ", valueList=" + valueList +
                '}';
    }
}
