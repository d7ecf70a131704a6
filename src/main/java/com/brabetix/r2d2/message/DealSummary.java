/*
 * Holds one deal row of an equity deal summary, built from pipe-separated text by parse and shown
 * in logs by toString. parse does not set account, so it keeps its empty default.
 */
package com.brabetix.r2d2.message;

import java.util.regex.Pattern;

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

    /**
     * One deal row of an equity deal summary reply (StreamingSeos): "|"-separated columns in the
     * order of the fields from stock on; a volume may end in "M" (millions).
     */
    public static DealSummary parse(String data) {
        // Pattern.quote is needed because split takes a regex, and a bare "|" would split between
        // every character. split also drops trailing empty strings, so a row with fewer than eight
        // non-empty trailing columns throws ArrayIndexOutOfBoundsException. Nothing in this method
        // catches that, or a NumberFormatException from the number columns.
        String[] params = data.split(Pattern.quote("|"));
        DealSummary deal = new DealSummary();
        deal.stock = params[0];
        deal.side = params[1];
        // Only the volume goes through QuoteDetail.parseLong; the other number columns use
        // Double.parseDouble.
        deal.volume = QuoteDetail.parseLong(params[2]);
        deal.avgPrice = Double.parseDouble(params[3]);
        deal.grossAmount = Double.parseDouble(params[4]);
        deal.totalFeeAmount = Double.parseDouble(params[5]);
        deal.vatAmount = Double.parseDouble(params[6]);
        deal.netAmount = Double.parseDouble(params[7]);
        return deal;
    }

    @Override
    public String toString() {
        // The account field is left out of this text.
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
