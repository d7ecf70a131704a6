package trading.model;

import w7.b_2;

/**
 * Position counts are int and money values are double. The hasLongPosition and hasShortPosition
 * flags are separate fields, and nothing here keeps them consistent with the counts. priceDigit
 * and settleDigit are only stored, and no value here is rounded to them. Dates such as
 * lastTradingDate and asOfDateXRT stay strings. Unset fields read as 0, false or null, so zero
 * cannot be told from missing.
 */
public class PortfolioPosition {

    @b_2("hasShortPosition")
    private boolean hasShortPosition;

    @b_2("startShortPosition")
    private int startShortPosition;

    @b_2("actualShortPosition")
    private int actualShortPosition;

    @b_2("availableShortPosition")
    private int availableShortPosition;

    @b_2("startShortPrice")
    private double startShortPrice;

    @b_2("startShortCost")
    private double startShortCost;

    @b_2("shortAvgPrice")
    private double shortAvgPrice;

    @b_2("shortAvgCost")
    private double shortAvgCost;

    @b_2("openShortPosition")
    private int openShortPosition;

    @b_2("closeShortPosition")
    private int closeShortPosition;

    @b_2("startXRTShort")
    private double startXRTShort;

    @b_2("startXRTShortCost")
    private double startXRTShortCost;

    @b_2("avgXRTShort")
    private double avgXRTShort;

    @b_2("avgXRTShortCost")
    private double avgXRTShortCost;

    @b_2("marketPrice")
    private double marketPrice;

    /**
     * This class says "realizedPL", while PortfolioTotal uses "realizePL".
     */
    @b_2("realizedPL")
    private double realizedPL;

    @b_2("realizedPLByCost")
    private double realizedPLByCost;

    @b_2("realizedPLCurrency")
    private double realizedPLCurrency;

    @b_2("realizedPLByCostCurrency")
    private double realizedPLByCostCurrency;

    @b_2("shortAmount")
    private double shortAmount;

    @b_2("longAmount")
    private double longAmount;

    @b_2("shortAmountByCost")
    private double shortAmountByCost;

    @b_2("longAmountByCost")
    private double longAmountByCost;

    @b_2("priceDigit")
    private int priceDigit;

    @b_2("settleDigit")
    private int settleDigit;

    /**
     * The annotation strings mix "Unrealize" and "Unrealized" spellings, e.g. longUnrealizePL
     * beside longUnrealizedPLByCostCurrency. Each must stay exactly as written, and the getter
     * names copy them.
     */
    @b_2("longUnrealizePL")
    private double longUnrealizePL;

    @b_2("brokerId")
    private String brokerId;

    @b_2("longUnrealizePLByCost")
    private double longUnrealizePLByCost;

    @b_2("accountNo")
    private String accountNo;

    @b_2("longPercentUnrealizePL")
    private double longPercentUnrealizePL;

    @b_2("symbol")
    private String symbol;

    @b_2("longPercentUnrealizePLByCost")
    private double longPercentUnrealizePLByCost;

    @b_2("underlying")
    private String underlying;

    @b_2("longOptionsValue")
    private double longOptionsValue;

    @b_2("securityType")
    private String securityType;

    @b_2("longMarketValue")
    private double longMarketValue;

    @b_2("lastTradingDate")
    private String lastTradingDate;

    @b_2("shortUnrealizePL")
    private double shortUnrealizePL;

    @b_2("multiplier")
    private double multiplier;

    @b_2("shortPercentUnrealizePL")
    private double shortPercentUnrealizePL;

    @b_2("currency")
    private String currency;

    @b_2("shortUnrealizePLByCost")
    private double shortUnrealizePLByCost;

    @b_2("currentXRT")
    private double currentXRT;

    @b_2("shortPercentUnrealizePLByCost")
    private double shortPercentUnrealizePLByCost;

    @b_2("asOfDateXRT")
    private String asOfDateXRT;

    @b_2("shortOptionsValue")
    private double shortOptionsValue;

    @b_2("hasLongPosition")
    private boolean hasLongPosition;

    @b_2("shortMarketValue")
    private double shortMarketValue;

    @b_2("startLongPosition")
    private int startLongPosition;

    @b_2("longAvgPriceTHB")
    private double longAvgPriceTHB;

    @b_2("actualLongPosition")
    private int actualLongPosition;

    @b_2("shortAvgPriceTHB")
    private double shortAvgPriceTHB;

    @b_2("availableLongPosition")
    private int availableLongPosition;

    @b_2("shortAmountCurrency")
    private double shortAmountCurrency;

    @b_2("startLongPrice")
    private double startLongPrice;

    @b_2("longAmountCurrency")
    private double longAmountCurrency;

    @b_2("startLongCost")
    private double startLongCost;

    @b_2("longMarketValueCurrency")
    private double longMarketValueCurrency;

    @b_2("longAvgPrice")
    private double longAvgPrice;

    @b_2("shortMarketValueCurrency")
    private double shortMarketValueCurrency;

    @b_2("longAvgCost")
    private double longAvgCost;

    @b_2("longUnrealizePLCurrency")
    private double longUnrealizePLCurrency;

    @b_2("shortAvgCostTHB")
    private double shortAvgCostTHB;

    @b_2("shortUnrealizePLCurrency")
    private double shortUnrealizePLCurrency;

    @b_2("longAvgCostTHB")
    private double longAvgCostTHB;

    /**
     * Spelled "Unrealized", unlike the other unrealize fields.
     */
    @b_2("longUnrealizedPLByCostCurrency")
    private double longUnrealizedPLByCostCurrency;

    @b_2("openLongPosition")
    private int openLongPosition;

    @b_2("shortUnrealizedPLByCostCurrency")
    private double shortUnrealizedPLByCostCurrency;

    @b_2("closeLongPosition")
    private int closeLongPosition;

    @b_2("longAmountByCostCurrency")
    private double longAmountByCostCurrency;

    @b_2("startXRTLong")
    private double startXRTLong;

    @b_2("shortAmountByCostCurrency")
    private double shortAmountByCostCurrency;

    @b_2("startXRTLongCost")
    private double startXRTLongCost;

    @b_2("avgXRTLong")
    private double avgXRTLong;

    @b_2("avgXRTLongCost")
    private double avgXRTLongCost;

    public final int getPriceDigit() {
        return priceDigit;
    }

    public final double getRealizedPL() {
        return realizedPL;
    }

    public final double getRealizedPLByCost() {
        return realizedPLByCost;
    }

    public final double getRealizedPLByCostCurrency() {
        return realizedPLByCostCurrency;
    }

    public final double getRealizedPLCurrency() {
        return realizedPLCurrency;
    }

    public final double getShortAmount() {
        return shortAmount;
    }

    public final double getShortAmountByCost() {
        return shortAmountByCost;
    }

    public final double getShortAmountByCostCurrency() {
        return shortAmountByCostCurrency;
    }

    public final double getShortAmountCurrency() {
        return shortAmountCurrency;
    }

    public final double getShortAvgCost() {
        return shortAvgCost;
    }

    public final double getShortAvgPrice() {
        return shortAvgPrice;
    }

    public final double getShortMarketValue() {
        return shortMarketValue;
    }

    public final double getShortMarketValueCurrency() {
        return shortMarketValueCurrency;
    }

    public final double getShortOptionsValue() {
        return shortOptionsValue;
    }

    public final double getShortPercentUnrealizePL() {
        return shortPercentUnrealizePL;
    }

    public final double getShortPercentUnrealizePLByCost() {
        return shortPercentUnrealizePLByCost;
    }

    public final double getShortUnrealizePL() {
        return shortUnrealizePL;
    }

    public final double getShortUnrealizePLByCost() {
        return shortUnrealizePLByCost;
    }

    public final double getShortUnrealizePLCurrency() {
        return shortUnrealizePLCurrency;
    }

    public final double getShortUnrealizedPLByCostCurrency() {
        return shortUnrealizedPLByCostCurrency;
    }

    public final double getStartXRTLong() {
        return startXRTLong;
    }

    public final double getStartXRTShort() {
        return startXRTShort;
    }

    public final String getSymbol() {
        return symbol;
    }

    public final boolean getHasLongPosition() {
        return hasLongPosition;
    }

    public final boolean getHasShortPosition() {
        return hasShortPosition;
    }

    public final int getActualLongPosition() {
        return actualLongPosition;
    }

    public final int getActualShortPosition() {
        return actualShortPosition;
    }

    public final String getAsOfDateXRT() {
        return asOfDateXRT;
    }

    public final int getAvailableLongPosition() {
        return availableLongPosition;
    }

    public final int getAvailableShortPosition() {
        return availableShortPosition;
    }

    public final double getAvgXRTLongCost() {
        return avgXRTLongCost;
    }

    public final double getAvgXRTShortCost() {
        return avgXRTShortCost;
    }

    public final String getCurrency() {
        return currency;
    }

    public final double getCurrentXRT() {
        return currentXRT;
    }

    public final double getLongAmount() {
        return longAmount;
    }

    public final double getLongAmountByCost() {
        return longAmountByCost;
    }

    public final double getLongAmountByCostCurrency() {
        return longAmountByCostCurrency;
    }

    public final double getLongAmountCurrency() {
        return longAmountCurrency;
    }

    public final double getLongAvgCost() {
        return longAvgCost;
    }

    public final double getLongAvgPrice() {
        return longAvgPrice;
    }

    public final double getLongMarketValue() {
        return longMarketValue;
    }

    public final double getLongMarketValueCurrency() {
        return longMarketValueCurrency;
    }

    public final double getLongOptionsValue() {
        return longOptionsValue;
    }

    public final double getLongPercentUnrealizePL() {
        return longPercentUnrealizePL;
    }

    public final double getLongPercentUnrealizePLByCost() {
        return longPercentUnrealizePLByCost;
    }

    public final double getLongUnrealizePL() {
        return longUnrealizePL;
    }

    public final double getLongUnrealizePLByCost() {
        return longUnrealizePLByCost;
    }

    public final double getLongUnrealizePLCurrency() {
        return longUnrealizePLCurrency;
    }

    public final double getLongUnrealizedPLByCostCurrency() {
        return longUnrealizedPLByCostCurrency;
    }

    public final double getMarketPrice() {
        return marketPrice;
    }

    public final double getMultiplier() {
        return multiplier;
    }
}
