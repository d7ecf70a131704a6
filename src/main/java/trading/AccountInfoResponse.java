package trading;

/**
 * GET .../accounts/{account}/account-info, read by Gson; values the front does not report are null.
 */
public final class AccountInfoResponse {
    private double cash;
    private Double creditLimit;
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
