package trading.model;

import w7.b_2;

/**
 * orderNo is a long here, but a String in OrderDetail and OrderRef, so matching them needs a
 * conversion. Dates stay strings and are not parsed here. Unset numbers read as 0 and strings as
 * null.
 */
public class TradeRecord {

    @b_2("orderNo")
    private long orderNo;

    @b_2("tradeDate")
    private String tradeDate;

    @b_2("accountNo")
    private String accountNo;

    @b_2("symbol")
    private String symbol;

    @b_2("side")
    private String side;

    @b_2("qty")
    private int qty;

    @b_2("px")
    private double px;

    @b_2("currency")
    private String currency;

    @b_2("settlementDate")
    private String settlementDate;

    @b_2("openClose")
    private String openClose;

    @b_2("totalCommission")
    private double totalCommission;

    @b_2("totalFee")
    private double totalFee;

    @b_2("totalVat")
    private double totalVat;

    @b_2("totalWHTax")
    private double totalWHTax;

    @b_2("totalChargeAmount")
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
