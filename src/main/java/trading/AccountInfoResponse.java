package trading;

import com.google.gson.annotations.SerializedName;

/**
 * GET .../accounts/{account}/account-info, read by Gson; values the front does not report are null. Its readers
 * show creditLimit as the Cash Balance (the widget, the portfolio's tvCashBalance), credit as the Line Available and
 * cash as a DGW account's Credit Limit: each is read from the reply's name for that figure.
 */
public final class AccountInfoResponse {
    @SerializedName("creditLimit")
    private double cash;
    @SerializedName("cashBalance")
    private Double creditLimit;
    @SerializedName("creditLine")
    private double credit;
    private double marginValue;
    private double marketValue;
    private Double unrealizedProfit;
    private Double buyValue;
    private Double sellValue;
    private Double stockValue;
    private Double seosValue;
    private Double fisValue;
    private Double dgwValue;
    private Double otherValue;

    public double getCash() { return cash; }
    public Double getCreditLimit() { return creditLimit; }
    public double getCredit() { return credit; }
    public double getMarginValue() { return marginValue; }
    public double getMarketValue() { return marketValue; }
    public Double getUnrealizedProfit() { return unrealizedProfit; }
    public Double getBuyValue() { return buyValue; }
    public Double getSellValue() { return sellValue; }
    public Double getStockValue() { return stockValue; }
    public Double getSeosValue() { return seosValue; }
    public Double getFisValue() { return fisValue; }
    public Double getDgwValue() { return dgwValue; }
    public Double getOtherValue() { return otherValue; }
}
