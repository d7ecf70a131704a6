package trading;

/**
 * One equity position of GET .../accounts/{account}/portfolios, read by Gson.
 */
public final class PortfolioItem {
    private String symbol;
    private String nvdrFlag;
    private boolean showNA;
    private double marketPrice;
    private double amount;
    private double marketValue;
    private double profit;
    private double percentProfit;
    private double realizeProfit;
    private long startVolume;
    private long currentVolume;
    private long actualVolume;
    private double averagePrice;
    private String flag;
    private String portFlag;
    private double commRate;
    private double vatRate;

    public String getSymbol() { return symbol; }
    public String getNvdrFlag() { return nvdrFlag; }
    public boolean isShowNA() { return showNA; }
    public double getMarketPrice() { return marketPrice; }
    public double getAmount() { return amount; }
    public double getMarketValue() { return marketValue; }
    public double getProfit() { return profit; }
    public double getPercentProfit() { return percentProfit; }
    public double getRealizeProfit() { return realizeProfit; }
    public long getStartVolume() { return startVolume; }
    public long getCurrentVolume() { return currentVolume; }
    public long getActualVolume() { return actualVolume; }
    public double getAveragePrice() { return averagePrice; }
    public String getFlag() { return flag; }
    public String getPortFlag() { return portFlag; }
    public double getCommRate() { return commRate; }
    public double getVatRate() { return vatRate; }
}
