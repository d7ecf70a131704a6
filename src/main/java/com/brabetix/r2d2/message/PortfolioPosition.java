/*
 * Copies one portfolio holding from a PortfolioItem into a serializable snapshot and shows it in
 * logs. fromSource turns null strings into empty ones. When the source is flagged showNA,
 * fromSource leaves the price and profit figures at zero, but it still copies volumes, average
 * price, flags and rates. toString also prints marginRate and liabilities, which this class does
 * not hold, as fixed zeros.
 */
package com.brabetix.r2d2.message;

import trading.PortfolioItem;
import java.io.Serializable;

public final class PortfolioPosition implements Serializable {

    /**
     * If this value changes, Java serialization rejects instances written earlier with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -1016249403418151745L;
    public String symbol;
    public String nvdrFlag;
    public double marketPrice;
    public double amount;
    public double marketValue;
    public double profit;
    public double percentProfit;
    public double realizeProfit;
    public long startVolume;
    public long currentVolume;
    public long actualVolume;
    public double averagePrice;
    public String flag;
    public String portFlag;
    public double commRate;
    public double vatRate;
    /**
     * When this is true, the six price and profit fields are zero and not real values. Readers
     * must check it before trusting those fields.
     */
    public boolean showNA = false;


    /**
     * Passing a null source throws NullPointerException on the first getter.
     */
    public static PortfolioPosition fromSource(PortfolioItem fromSource) {
        final PortfolioPosition portfolio = new PortfolioPosition();

        final String symbol = fromSource.getSymbol();
        // Null becomes "" here, and also for nvdrFlag, flag and portFlag. So after fromSource
        // these four strings are never null.
        portfolio.symbol = symbol == null ? "" : symbol;
        final String nvdrFlag = fromSource.getNvdrFlag();
        portfolio.nvdrFlag = nvdrFlag == null ? "" : nvdrFlag;
        portfolio.showNA = fromSource.isShowNA();

        // With showNA set, marketPrice, amount, marketValue, profit, percentProfit and
        // realizeProfit stay at 0.0. Without the flag, such a zero could not be told apart from a
        // real zero.
        if (!portfolio.showNA) {
            portfolio.marketPrice = fromSource.getMarketPrice();
            portfolio.amount = fromSource.getAmount();
            portfolio.marketValue = fromSource.getMarketValue();
            portfolio.profit = fromSource.getProfit();
            portfolio.percentProfit = fromSource.getPercentProfit();
            portfolio.realizeProfit = fromSource.getRealizeProfit();
        }

        // Volumes, average price, flags and rates are copied whether or not showNA is set.
        portfolio.startVolume = fromSource.getStartVolume();
        portfolio.currentVolume = fromSource.getCurrentVolume();
        portfolio.actualVolume = fromSource.getActualVolume();
        portfolio.averagePrice = fromSource.getAveragePrice();
        final String flag = fromSource.getFlag();
        portfolio.flag = flag == null ? "" : flag;
        final String portFlag = fromSource.getPortFlag();
        portfolio.portFlag = portFlag == null ? "" : portFlag;
        portfolio.commRate = fromSource.getCommRate();
        portfolio.vatRate = fromSource.getVatRate();

        return portfolio;
    }

    @Override
    public String toString() {
        return "StreamingSeosPortfolio{" +
                "symbol='" + symbol + '\'' +
                ", nvdrFlag='" + nvdrFlag + '\'' +
                ", marketPrice=" + marketPrice +
                ", amount=" + amount +
                ", marketValue=" + marketValue +
                ", profit=" + profit +
                ", percentProfit=" + percentProfit +
                ", realizeProfit=" + realizeProfit +
                ", startVolume=" + startVolume +
                ", currentVolume=" + currentVolume +
                ", actualVolume=" + actualVolume +
                ", averagePrice=" + averagePrice +
                ", flag='" + flag + '\'' +
                ", portFlag='" + portFlag + '\'' +
                ", marginRate=0.0" +
                ", liabilities=0.0" +
                ", commRate=" + commRate +
                ", vatRate=" + vatRate +
                ", showNA=" + showNA +
                '}';
    }
}
