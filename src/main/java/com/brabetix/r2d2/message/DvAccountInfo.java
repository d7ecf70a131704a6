package com.brabetix.r2d2.message;

/**
 * The columns of a derivatives account reply (StreamingDv AccountInfo).
 */
public class DvAccountInfo {
    public double tradingLimit;
    public double paa;
    public double realizedProfitLoss;
    public String reserved;
    public double commissionRate;
    public double cashBalance;
    public String vat;
    public double marginCall;
    public String unrealizedProfitLoss;

    /** A text column; "null" is empty. */
    public static String parseText(String value) {
        return "null".equals(value) ? "" : value;
    }
}
