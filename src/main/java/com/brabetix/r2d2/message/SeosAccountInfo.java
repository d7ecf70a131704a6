package com.brabetix.r2d2.message;

/**
 * The buying power and profit columns of an equity account reply (StreamingSeos AccountInfo).
 */
public class SeosAccountInfo {
    public double buyPowerCashBal;
    public double buyPowerCreditBal;
    public boolean hasBuyPowerCreditBal;
    public double realizeProLoss;
    public String rawBuyPowerCashBal;
    public double unrealProLoss;
    public String rawBuyPowerCreditBal;
    public double paa;
    public double buyPowerCashBalAfPower;
    public double buyPowerCreditBalAfPower;
    public double buyPowerCashBalAfCond;
    public double buyPowerCreditBalAfCond;
    public double buyPowerCashBalAfHoldSI;
    public double buyPowerCreditBalAfHoldSI;
    public double buyPowerCashBalAfHoldFUT;

    /** A balance column; "N/A" gives NaN, which marks it absent like the columns of a short reply. */
    public static double parseValue(String value) {
        return "N/A".equals(value) ? Double.NaN : Double.parseDouble(value);
    }

    /** A column kept as the server sent it, "null" as empty. */
    public static String parseRawValue(String value) {
        return "null".equals(value) ? "" : value;
    }
}
