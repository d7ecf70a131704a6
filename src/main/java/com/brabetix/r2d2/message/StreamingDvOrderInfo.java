/*
 * Holds one derivatives order record and parses it from the pipe-separated text that StreamingDv
 * passes for each order-info payload field. parse reads columns by fixed position, turns the
 * literal text "null" into an empty string for most text columns, expands volumes written with an
 * M suffix, and sets priceType from whether the price column is numeric.
 */
package com.brabetix.r2d2.message;

import java.io.Serializable;
import java.util.regex.Pattern;

public class StreamingDvOrderInfo implements Serializable {

    public String orderId;
    public int orderSeq;
    public String seriesId;
    public String securityType;
    public String settleCode;
    public String marketCode;
    public String boardCode;
    public String side;
    public double price;
    public String priceType;
    public long volume;
    public String expiry;
    public long remainingVolume;
    public int matchedVolume;
    public boolean isClosed;
    public String entryTime;
    public String channel;
    public boolean isCancelled;
    public boolean isAmended;
    public String orderType;
    public String orderRef;
    public String portfolioNo;
    public String exchangeRef;
    public String remark;
    public String rejectReason;
    public int errorCode;
    public String clientRef;
    public long updateSeq;
    public String note1, note2, note3;
    /**
     * The stop-order condition and price that an order row shows; the pulled record has no columns
     * for them, so they stay unset and the row asks the server for the stop details instead.
     */
    public String stopCondition;
    public Double stopPriceNum;
    public double stopPrice;
    public String stopPriceText;

    /**
     * An "M" suffix means millions, so "3M" gives 3000000 and "1500" gives 1500. Decimals, blanks
     * and other suffixes throw NumberFormatException, which reaches the caller.
     */
    private static long parseVolume(String value) {
        if (value.endsWith("M")) {
            return Long.parseLong(value.substring(0, value.length() - 1)) * 1000000L;
        } else {
            return Long.parseLong(value);
        }
    }

    /**
     * Only the exact text "null" is replaced; "NULL" or a space is returned unchanged.
     */
    private static String nullToEmpty(String data) {
        if ("null".equals(data)) {
            return "";
        } else {
            return data;
        }
    }

    /**
     * Columns 0 to 25 are required, and fewer throws ArrayIndexOutOfBoundsException. Columns past
     * 28 are ignored.
     */
    public static StreamingDvOrderInfo parse(String data) {
        // Pipe-separated order record; fields 26 to 28 are optional
        String[] params = data.split(Pattern.quote("|"));

        StreamingDvOrderInfo orderInfo = new StreamingDvOrderInfo();
        // The order id is taken raw, so the text "null" is kept as is here.
        orderInfo.orderId = params[0];
        orderInfo.seriesId = nullToEmpty(params[1]);
        orderInfo.side = nullToEmpty(params[2]);
        orderInfo.orderType = nullToEmpty(params[3]);
        try {
            // priceType is set to "Limit" before the parse, so it stays "Limit" when the column is
            // numeric: "25.5" gives Limit at 25.5. Any non-numeric text becomes priceType itself,
            // with price 0.
            orderInfo.priceType = "Limit";
            orderInfo.price = Double.parseDouble(params[4]);
        } catch (Exception ex) {
            orderInfo.priceType = params[4];
            orderInfo.price = 0;
        }
        orderInfo.volume = parseVolume(params[5]);
        // The matched volume is narrowed to int after the M expansion.
        orderInfo.matchedVolume = (int) parseVolume(params[6]);
        orderInfo.remainingVolume = parseVolume(params[7]);
        // The value is parsed as a double and truncated toward zero, so "12.0" and "12.9" both
        // give 12.
        orderInfo.orderSeq = (int) Double.parseDouble(params[8]);
        orderInfo.expiry = nullToEmpty(params[9]);
        orderInfo.entryTime = nullToEmpty(params[10]);
        orderInfo.channel = nullToEmpty(params[11]);
        // isAmended and isClosed are true only for an exact "Y", and this record never marks an
        // order as cancelled.
        orderInfo.isAmended = "Y".equals(params[12]);
        orderInfo.isClosed = "Y".equals(params[13]);
        orderInfo.isCancelled = false;
        orderInfo.orderRef = nullToEmpty(params[14]);
        orderInfo.portfolioNo = nullToEmpty(params[15]);
        orderInfo.exchangeRef = nullToEmpty(params[16]);
        orderInfo.remark = nullToEmpty(params[17]);
        orderInfo.rejectReason = nullToEmpty(params[18]);
        orderInfo.errorCode = Integer.parseInt(params[19]);
        orderInfo.marketCode = nullToEmpty(params[20]);
        orderInfo.boardCode = nullToEmpty(params[21]);
        orderInfo.securityType = nullToEmpty(params[22]);
        orderInfo.settleCode = nullToEmpty(params[23]);
        orderInfo.clientRef = nullToEmpty(params[24]);
        orderInfo.updateSeq = Long.parseLong(params[25]);
        orderInfo.note1 = (params.length > 26) ? nullToEmpty(params[26]) : "";
        orderInfo.note2 = (params.length > 27) ? nullToEmpty(params[27]) : "";
        orderInfo.note3 = (params.length > 28) ? nullToEmpty(params[28]) : "";
        return orderInfo;
    }
}
