/*
 * Parses one pipe-delimited quote line into prices and volumes and, when the line is long enough,
 * currency, FX rates, price limits, and 52-week and average figures. Fields are taken by position
 * with a pre-incremented index. In the bid and last volume fields, "-" stands for zero. A bad
 * number in any other required segment throws out of parseQuoteDetail, since it catches nothing. A
 * short line gets THB, rates of 1, and copies of basic fields for the extended values.
 */
package com.brabetix.r2d2.message;

import java.util.regex.Pattern;

public final class QuoteDetail {

    public String symbol;
    public String name;
    public long timeStamp;
    public long volume;
    public double open;
    public double high;
    public double low;
    public double close;
    public double change;
    public double changePercent;
    public double bid;
    public double bidVolume;
    public double ask;
    public double askVolume;
    public double last;
    public double lastVolume;
    public double totalValue;
    public double averagePrice;
    public int tradeCount;

    public String currency;
    public double fxRate;
    public double fxBuy;
    public double fxSell;

    public double ceiling;
    public double floor;
    public double reference;

    public double high52Week;
    public double low52Week;
    public double avgVolume;
    public double avgValue;
    public double askVolumePercent;

    /**
     * "2M" gives 2000000 and "15" gives 15; decimal or empty text throws NumberFormatException.
     */
    public static long parseLong(String s) {
        if (s.endsWith("M")) {
            return Long.parseLong(s.substring(0, s.length() - 1)) * 1000_000;
        } else {
            return Long.parseLong(s);
        }
    }

    public static QuoteDetail parseQuoteDetail(String line) {
        String[] segments = line.split(Pattern.quote("|"));
        int i = -1;

        QuoteDetail detail = new QuoteDetail();
        detail.symbol = emptyIfNull(segments[++i]);
        detail.name = emptyIfNull(segments[++i]);
        // The third segment must parse as a long, but its value is not kept, so bad text here
        // still aborts the parse.
        parseLong(segments[++i]);
        detail.timeStamp = parseLong(segments[++i]);
        detail.volume = parseLong(segments[++i]);
        detail.open = Double.parseDouble(segments[++i]);
        detail.high = Double.parseDouble(segments[++i]);
        detail.low = Double.parseDouble(segments[++i]);
        detail.close = Double.parseDouble(segments[++i]);
        detail.change = Double.parseDouble(segments[++i]);
        detail.changePercent = Double.parseDouble(segments[++i]);
        // Only bid and last volume accept "-" as zero; a "-" in ask or any other price throws
        // NumberFormatException.
        String bidS = segments[++i];
        if ("-".equals(bidS)){
            detail.bid = 0;
        }else {
            detail.bid= Double.parseDouble(bidS);
        }
        detail.bidVolume = Double.parseDouble(segments[++i]);
        detail.ask = Double.parseDouble(segments[++i]);
        detail.askVolume = Double.parseDouble(segments[++i]);
        detail.last = Double.parseDouble(segments[++i]);
        String lastVolumeS = segments[++i];
        if ("-".equals(lastVolumeS)){
            detail.lastVolume = 0;
        }else {
            detail.lastVolume= Double.parseDouble(lastVolumeS);
        }
        detail.totalValue = Double.parseDouble(segments[++i]);
        detail.averagePrice = Double.parseDouble(segments[++i]);
        detail.tradeCount = Integer.parseInt(segments[++i]);
        // Another segment that must parse as an int and is not kept. i now points at it, index 20,
        // the end of the base part.
        Integer.parseInt(segments[++i]);

        // the extended part needs more than two further segments
        if (segments.length > i + 2) {
            // The extended part reads indices 21 to 33, so a full line has 34 segments.
            emptyIfNull(segments[++i]);
            emptyIfNull(segments[++i]);
            String s = segments[++i];
            // Missing, empty or "null" currency text becomes THB.
            detail.currency = "null".equals(s) || s==null || s.length()==0 ? "THB" : s;
            detail.fxRate =  Double.parseDouble(segments[++i]);
            detail.fxBuy =  Double.parseDouble(segments[++i]);
            detail.fxSell =  Double.parseDouble(segments[++i]);

            detail.ceiling = Double.parseDouble(segments[++i]);
            detail.floor = Double.parseDouble(segments[++i]);
            detail.reference = Double.parseDouble(segments[++i]);
            String temp = segments[++i];
            // Only the 52-week high and the average volume become 0 on unparsable text; low52Week
            // and avgValue still throw.
            try {
                detail.high52Week = Double.parseDouble(temp);
            }catch(Exception e) {
                detail.high52Week = 0;
            }
            detail.low52Week = Double.parseDouble(segments[++i]);
            temp = segments[++i];
            try {
                detail.avgVolume = Double.parseDouble(temp);
            }catch(Exception e) {
                detail.avgVolume = 0;
            }
            detail.avgValue = Double.parseDouble(segments[++i]);

        }
        else {
            // The base part needs 21 segments, so only lines of 21 or 22 segments reach here. They
            // get rates of 1, and limit, 52-week and average fields copied from basic fields, such
            // as ceiling from low.
            detail.currency = "THB";
            detail.fxSell = 1;
            detail.fxRate = 1;
            detail.fxBuy = 1;
            detail.ceiling = detail.low;
            detail.floor = detail.close;
            detail.reference = detail.change;
            detail.high52Week = detail.bid;
            detail.low52Week = detail.askVolume;
            detail.avgVolume = detail.lastVolume;
            detail.avgValue = detail.averagePrice;
        }
        return detail;
    }
    /**
     * "null" and the empty string become empty; any other text, such as "l", is kept.
     */
    private static String emptyIfNull(String value) {
        return "null".equals(value) ? "" : value;
    }
}
