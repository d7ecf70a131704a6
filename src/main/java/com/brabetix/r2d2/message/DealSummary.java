package com.brabetix.r2d2.message;

/**
 * Holder for one deal summary row. account starts as "" and is left out of toString, while stock
 * and side start as null.
 */
public final class DealSummary {

    public String account = "";
    public String stock;
    public String side;
    public long volume = 0;
    public double avgPrice = 0;
    public double grossAmount = 0;
    public double totalFeeAmount = 0;
    public double vatAmount = 0;
    public double netAmount = 0;

    @Override
    public String toString() {
        return "StreamingSeosDealSummary{" +
                "stock='" + stock + '\'' +
                ", side='" + side + '\'' +
                ", volume=" + volume +
                ", avgPrice=" + avgPrice +
                ", grossAmount=" + grossAmount +
                ", totalFeeAmount=" + totalFeeAmount +
                ", vatAmount=" + vatAmount +
                ", netAmount=" + netAmount +
                '}';
    }
}
