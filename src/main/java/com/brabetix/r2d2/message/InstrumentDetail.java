/*
 * Parses one pipe-delimited instrument line into a Serializable record by fixed segment position,
 * stepping over several segments by reading them without storing them. A price segment that is not
 * a number is kept as the price type, with a price of 0. The last three code segments are
 * optional. parseLong reads whole numbers with an optional M suffix for millions.
 */
package com.brabetix.r2d2.message;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class InstrumentDetail implements Serializable {
    public String symbol;
    public String sector;
    public String industry;
    public String priceType;
    public double price;
    public double tickValue;
    public long volume;
    public int lotSize;
    public long totalValue;
    public int trades;
    public String tradeTime;
    public String status;
    public String currency;
    public boolean isMarginable;
    public boolean isShortable;
    public boolean isSuspended;
    public String tickSize;
    public String listingDate;
    public int issuedShares;
    public String parValue;

    public String isin;
    public String sectorCode;
    public String industryCode;
    public String subSectorCode;
    public long listedDateMillis;

    public String listingMarket;
    public String board;
    public String remark1;
    public String remark2;

    public String boardName;
    public long value;


    /**
     * "3M" gives 3000000 and "250" gives 250; decimal or empty text throws NumberFormatException.
     */
    public static long parseLong(String s) {
        if (s.endsWith("M")) {
            return Long.parseLong(s.substring(0, s.length() - 1)) * 1000_000;
        } else {
            return Long.parseLong(s);
        }
    }
    public static InstrumentDetail parseInstrumentDetail(String line) {

        String[] segments = line.split(Pattern.quote("|"));

        int i = -1;

        InstrumentDetail detail = new InstrumentDetail();
        detail.symbol = segments[++i];
        detail.board = emptyIfNull(segments[++i]);
        detail.sector = emptyIfNull(segments[++i]);
        detail.industry = emptyIfNull(segments[++i]);
        // priceType is set before parsing, so a numeric price such as "12.50" leaves it "Limit".
        // Text such as "ATO" fails the parse and becomes the price type with a price of 0.0. i
        // still points at that segment, because the increment ran before the throw.
        try {
            detail.priceType = "Limit";
            detail.price = Double.parseDouble(segments[++i]);
        }catch(Exception e) {
            detail.priceType = segments[i];
            detail.price = 0.0;
        }
        detail.volume = parseLong(segments[++i]);
        detail.lotSize = (int) parseLong(segments[++i]);
        detail.totalValue = parseLong(segments[++i]);
        // Trades may arrive with a fraction, such as "42.0", which the cast cuts to 42.
        detail.trades = (int) Double.parseDouble(segments[++i]);
        detail.tradeTime = emptyIfNull(segments[++i]);
        detail.status = emptyIfNull(segments[++i]);
        detail.currency = emptyIfNull(segments[++i]);
        // Only an exact "Y" counts as true, so "y", "N" or "null" all give false.
        detail.isMarginable = "Y".equals(segments[++i]);
        detail.isShortable = "Y".equals(segments[++i]);
        detail.isSuspended = false;
        detail.tickSize = emptyIfNull(segments[++i]);
        // Segments that are not stored still count, so removing one of these reads shifts every
        // later field by one.
        emptyIfNull(segments[++i]);
        detail.listingDate =emptyIfNull( segments[++i]);
        emptyIfNull(segments[++i]);
        emptyIfNull(segments[++i]);
        detail.issuedShares = Integer.parseInt(segments[++i]);
        detail.parValue = emptyIfNull(segments[++i]);
        ++i; // this segment is not read
        detail.listingMarket = emptyIfNull(segments[++i]);
        detail.isin = emptyIfNull(segments[++i]);
        emptyIfNull(segments[++i]);
        // Must be a plain long: unlike the parseLong fields, an M suffix or empty text throws
        // here.
        detail.listedDateMillis = Long.parseLong(segments[++i]);
        // Each optional code is read only when the line is long enough, and i is advanced inside
        // the test itself. A line that ends right after listedDateMillis therefore gives three
        // empty codes.
        detail.sectorCode = segments.length>++i ? emptyIfNull(segments[i]): "";
        detail.industryCode = segments.length>++i ? emptyIfNull(segments[i]): "";
        detail.subSectorCode = segments.length>++i ? emptyIfNull(segments[i]) : "";
        return detail;
    }

    /**
     * "null" and the empty string become empty; any other text, such as "l", is kept.
     */
    public static String emptyIfNull(String value) {
        return "null".equals(value) ? "" : value;
    }
}
