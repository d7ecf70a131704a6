package trading;

/**
 * One deal of a DealSummaryRecord.
 */
public final class DealDetail {
    private String stock;
    private String side;
    private long volume;
    private double avgPrice;
    private double grossAmount;
    private double brokerageFee;
    private double tradingFee;
    private double clearingFee;
    private double vatAmount;
    private double netAmount;

    public String getStock() { return stock; }
    public String getSide() { return side; }
    public long getVolume() { return volume; }
    public double getAvgPrice() { return avgPrice; }
    public double getGrossAmount() { return grossAmount; }
    public double getBrokerageFee() { return brokerageFee; }
    public double getTradingFee() { return tradingFee; }
    public double getClearingFee() { return clearingFee; }
    public double getVatAmount() { return vatAmount; }
    public double getNetAmount() { return netAmount; }
}
