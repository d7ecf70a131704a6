/*
 * Holds one executed trade bound by Gson from JSON. Each private field is filled from the key in
 * its @SerializedName, and the getters return it unchanged. A missing key leaves 0 or null.
 */
package trading.model;

import com.google.gson.annotations.SerializedName;

public class TradeRecord {

    /**
     * orderNo is a long here but a String in the order classes. A non-numeric order number fails
     * parsing here, and leading zeros are lost.
     */
    @SerializedName("orderNo")
    private long orderNo;

    @SerializedName("tradeDate")
    private String tradeDate;

    @SerializedName("accountNo")
    private String accountNo;

    @SerializedName("symbol")
    private String symbol;

    @SerializedName("side")
    private String side;

    /**
     * qty is an int, so a value with a fraction or beyond int range fails parsing.
     */
    @SerializedName("qty")
    private int qty;

    @SerializedName("px")
    private double px;

    @SerializedName("currency")
    private String currency;

    /**
     * Trade and settlement dates are strings in whatever format the JSON sends.
     */
    @SerializedName("settlementDate")
    private String settlementDate;

    @SerializedName("openClose")
    private String openClose;

    /**
     * The charge totals are each bound from their own key; totalChargeAmount is not computed from
     * the others here.
     */
    @SerializedName("totalCommission")
    private double totalCommission;

    @SerializedName("totalFee")
    private double totalFee;

    @SerializedName("totalVat")
    private double totalVat;

    @SerializedName("totalWHTax")
    private double totalWHTax;

    @SerializedName("totalChargeAmount")
    private double totalChargeAmount;

    public final String getCurrency() {
        return currency;
    }

    public final String getOpenClose() {
        return openClose;
    }

    public final double getPx() {
        return px;
    }

    public final int getQty() {
        return qty;
    }

    public final String getSettlementDate() {
        return settlementDate;
    }

    public final String getSide() {
        return side;
    }

    public final String getSymbol() {
        return symbol;
    }

    public final double getTotalChargeAmount() {
        return totalChargeAmount;
    }

    public final double getTotalCommission() {
        return totalCommission;
    }

    public final double getTotalVat() {
        return totalVat;
    }

    public final double getTotalWHTax() {
        return totalWHTax;
    }

    public final String getTradeDate() {
        return tradeDate;
    }
}
