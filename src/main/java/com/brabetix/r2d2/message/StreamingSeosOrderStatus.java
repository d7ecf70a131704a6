/*
 * Holds one equity order status record and parses it from the pipe-separated text that
 * StreamingSeos passes for OrderStatus and OrderStatusByOrderNo payload fields. parse reads
 * columns by fixed position, turns the literal text "null" into empty text, and expands M-suffixed
 * volumes. isCompleted derives completion from statusCode, and isCancellable derives
 * cancellability from priceType.
 */
package com.brabetix.r2d2.message;

import java.io.Serializable;
import java.util.regex.Pattern;

public class StreamingSeosOrderStatus implements Serializable {

    public String orderNo;
    public String accountNo;
    public String symbol;
    public String exchange;
    public String side;
    public double price;
    public long volume;
    public long matchedVolume;
    public long remainingVolume;
    public long cancelledVolume;
    public long tradedVolume;
    public String priceType;
    public String cancelReason;
    public boolean isAmended;
    public boolean isCancelled;
    public boolean isClosed;
    public String orderRef;
    public int errorCode;
    public String exchangeRef;
    public String remark;
    public String rejectReason;
    /**
     * It starts empty, so isCompleted stays false until a status code is parsed; parse also sets
     * "" when column 25 is absent.
     */
    public String statusCode = "";
    public String marketCode;
    public String boardCode;
    public int seqNo;
    public boolean isPending;

    /**
     * True only for an exact "S" or "T".
     */
    public final boolean isCompleted() {
        return "S".equals(statusCode) || "T".equals(statusCode);
    }

    /**
     * False only for "AS" or "AT"; an empty priceType counts as cancellable.
     */
    public final boolean isCancellable() {
        return !("AS".equals(priceType) || "AT".equals(priceType));
    }

    /**
     * A single space gives 0, "4M" gives 4000000, and other text is parsed as a plain long; an
     * empty string throws.
     */
    private static long parseVolume(String value) {
        if (" ".equals(value)) {
            return 0;
        } else if (value.endsWith("M")) {
            return Long.parseLong(value.substring(0, value.length() - 1)) * 1000000L;
        } else {
            return Long.parseLong(value);
        }
    }

    private static String nullToEmpty(String data) {
        if ("null".equals(data)) {
            return "";
        } else {
            return data;
        }
    }

    /**
     * Columns 0 to 22 are required, columns 23 and 24 are not read, and column 25 is optional.
     */
    public static StreamingSeosOrderStatus parse(String data) {
        String[] params = data.split(Pattern.quote("|"));

        StreamingSeosOrderStatus orderStatus = new StreamingSeosOrderStatus();
        orderStatus.orderNo = nullToEmpty(params[0]);
        orderStatus.accountNo = nullToEmpty(params[1]);
        orderStatus.symbol = nullToEmpty(params[2]);
        orderStatus.exchange = nullToEmpty(params[3]);
        orderStatus.side = nullToEmpty(params[4]);
        // The cancel reason is read first because it decides whether the price is parsed. Column 5
        // is parsed only when the reason is empty or "null"; otherwise price is 0 and column 5 may
        // hold any text.
        String cancelReason = nullToEmpty(params[11]);
        if (cancelReason == null || cancelReason.length() == 0) {
            orderStatus.price = Double.parseDouble(params[5]);
        } else {
            orderStatus.price = 0;
        }
        orderStatus.volume = parseVolume(params[6]);
        orderStatus.remainingVolume = parseVolume(params[7]);
        orderStatus.cancelledVolume = parseVolume(params[8]);
        orderStatus.tradedVolume = parseVolume(params[9]);
        orderStatus.priceType = nullToEmpty(params[10]);
        orderStatus.cancelReason = cancelReason;
        orderStatus.isAmended = "Y".equals(nullToEmpty(params[12]));
        orderStatus.isClosed = "Y".equals(nullToEmpty(params[13]));
        // parse never sets matchedVolume, so it stays 0, and isCancelled is always false.
        orderStatus.isCancelled = false;
        orderStatus.orderRef = nullToEmpty(params[14]);
        orderStatus.errorCode = Integer.parseInt(params[15]);
        orderStatus.exchangeRef = nullToEmpty(params[16]);
        orderStatus.remark = nullToEmpty(params[17]);
        orderStatus.rejectReason = nullToEmpty(params[18]);
        orderStatus.marketCode = nullToEmpty(params[19]);
        orderStatus.boardCode = nullToEmpty(params[20]);
        orderStatus.isPending = "Y".equals(nullToEmpty(params[21]));
        orderStatus.seqNo = Integer.parseInt(params[22]);
        // A record with only 23 to 25 columns lands in the catch and gets an empty status code.
        try {
            orderStatus.statusCode = nullToEmpty(params[25]);
        } catch (ArrayIndexOutOfBoundsException e) {
            orderStatus.statusCode = "";
        }
        return orderStatus;
    }

    @Override
    public String toString() {
        return "(symbol,side,price) = " + symbol + ", " + side + ", " + price;
    }
}
