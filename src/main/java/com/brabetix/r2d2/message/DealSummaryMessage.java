/*
 * Parses one pipe-delimited deal summary line into fields plus a list of legs. A count segment
 * says how many dollar-delimited leg segments follow, and an optional segment after them gives the
 * currency. parseDealSummary walks the segments with a pre-incremented index, so every field
 * depends on its position. parseVolume turns volume text with an M suffix into millions.
 */
package com.brabetix.r2d2.message;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class DealSummaryMessage {

    public String code;
    public String nameEn;
    public String nameTh;
    public int lotSize;
    public double openPrice;
    public double buyValue;
    public double sellValue;
    public double netValue;
    public double closePrice;
    public int dealCount;
    public String accountName;
    public String currency;

    public final ArrayList<DealLeg> legs = new ArrayList<>();

    /**
     * Reads a whole number and multiplies by 1,000,000 when the text ends in M: "5M" gives 5000000
     * and "12" gives 12, while decimal text such as "1.5M" throws NumberFormatException.
     */
    public static long parseVolume(String s) {
        if (s.endsWith("M")) {
            return Long.parseLong(s.substring(0, s.length() - 1)) * 1000_000;
        } else {
            return Long.parseLong(s);
        }
    }

    public static DealSummaryMessage parseDealSummary(String line) {

        String[] segments = line.split(Pattern.quote("|"));

        int i = -1;

        DealSummaryMessage dealSummary = new DealSummaryMessage();

        // The first segment must parse as a long, or the whole parse throws, but its value is not
        // kept.
        Long.parseLong(segments[++i]);
        dealSummary.code = emptyIfNull(segments[++i]);
        dealSummary.nameEn = emptyIfNull(segments[++i]);
        dealSummary.nameTh = emptyIfNull(segments[++i]);
        dealSummary.lotSize = (int) parseVolume(segments[++i]);
        dealSummary.openPrice = Double.parseDouble(segments[++i]);
        dealSummary.buyValue = Double.parseDouble(segments[++i]);
        dealSummary.sellValue = Double.parseDouble(segments[++i]);
        dealSummary.netValue = Double.parseDouble(segments[++i]);
        dealSummary.closePrice = Double.parseDouble(segments[++i]);
        dealSummary.dealCount = Integer.parseInt(segments[++i]);

        emptyIfNull(segments[++i]);
        dealSummary.accountName = emptyIfNull(segments[++i]);

        // With the count at index 12 and a count of 2, the next line sets i to 13 and legsEnd to
        // 15, so segments 13 and 14 are legs and segment 15, if present, is the currency.
        int legCount = Integer.parseInt(segments[++i]);

        // legs occupy the segments right after the count
        int legsEnd = ++i + legCount;
        for (; i < legsEnd; i++) {
            String[] legSegments = segments[i].split(Pattern.quote("$"));

            int k = -1;

            DealLeg leg = new DealLeg();
            // Each leg segment must start with a volume and a decimal that both parse, but the
            // DealLeg added holds no fields.
            parseVolume(legSegments[++k]);
            Double.parseDouble(legSegments[++k]);
            dealSummary.legs.add(leg);
        }

        // Missing, empty or "null" currency text all become THB.
        if (segments.length > legsEnd) {
            String s = segments[legsEnd];
            dealSummary.currency = "null".equals(s) || s==null || s.length()==0 ? "THB" : s;
        } else
            dealSummary.currency = "THB";

        return dealSummary;

    }

    /**
     * "null" and the empty string become empty; any other text, such as "l", is kept.
     */
    public static String emptyIfNull(String value) {
        return "null".equals(value) ? "" : value;
    }

    public static final class DealLeg {
    }
}
