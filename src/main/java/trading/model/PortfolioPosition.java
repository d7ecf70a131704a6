/*
 * Holds one portfolio row as bound by Gson: each private field is filled by reflection from the
 * JSON key in its @SerializedName, and the getters return the stored value unchanged. Fields come
 * in long and short pairs, and many have plain, ByCost, Currency and ByCostCurrency variants, each
 * bound from its own key with no arithmetic between them here. Position counts are ints, money and
 * rate values are doubles, and dates and identifiers are strings. Missing keys leave 0, false or
 * null.
 */
package trading.model;

import com.google.gson.annotations.SerializedName;

public class PortfolioPosition {

    /**
     * hasShortPosition is false when its key is absent, whatever the short counts hold; nothing
     * here checks the two against each other.
     */
    @SerializedName("hasShortPosition")
    private boolean hasShortPosition;

    /**
     * The position counts are ints, so a JSON number with a fraction or beyond int range fails
     * parsing instead of being truncated.
     */
    @SerializedName("startShortPosition")
    private int startShortPosition;

    @SerializedName("actualShortPosition")
    private int actualShortPosition;

    @SerializedName("availableShortPosition")
    private int availableShortPosition;

    /**
     * Start prices and costs are doubles stored exactly as parsed; no rounding by priceDigit
     * happens here.
     */
    @SerializedName("startShortPrice")
    private double startShortPrice;

    @SerializedName("startShortCost")
    private double startShortCost;

    @SerializedName("shortAvgPrice")
    private double shortAvgPrice;

    @SerializedName("shortAvgCost")
    private double shortAvgCost;

    @SerializedName("openShortPosition")
    private int openShortPosition;

    @SerializedName("closeShortPosition")
    private int closeShortPosition;

    /**
     * The XRT values for the short side sit next to the short prices and costs; each is bound
     * separately.
     */
    @SerializedName("startXRTShort")
    private double startXRTShort;

    @SerializedName("startXRTShortCost")
    private double startXRTShortCost;

    @SerializedName("avgXRTShort")
    private double avgXRTShort;

    @SerializedName("avgXRTShortCost")
    private double avgXRTShortCost;

    /**
     * marketPrice is a single value, not split into long and short.
     */
    @SerializedName("marketPrice")
    private double marketPrice;

    /**
     * Realized values are not split by side, unlike the unrealized ones further down.
     */
    @SerializedName("realizedPL")
    private double realizedPL;

    @SerializedName("realizedPLByCost")
    private double realizedPLByCost;

    @SerializedName("realizedPLCurrency")
    private double realizedPLCurrency;

    @SerializedName("realizedPLByCostCurrency")
    private double realizedPLByCostCurrency;

    /**
     * shortAmount and longAmount pair with ByCost variants that are bound from separate keys, not
     * computed from each other.
     */
    @SerializedName("shortAmount")
    private double shortAmount;

    @SerializedName("longAmount")
    private double longAmount;

    @SerializedName("shortAmountByCost")
    private double shortAmountByCost;

    @SerializedName("longAmountByCost")
    private double longAmountByCost;

    /**
     * priceDigit and settleDigit are ints held as received.
     */
    @SerializedName("priceDigit")
    private int priceDigit;

    @SerializedName("settleDigit")
    private int settleDigit;

    /**
     * The keys spell "Unrealize" here, but the ByCostCurrency keys spell "Unrealized". Each
     * annotation must match its JSON key exactly, so the two spellings cannot be unified.
     */
    @SerializedName("longUnrealizePL")
    private double longUnrealizePL;

    /**
     * brokerId and accountNo are strings, so their exact text is kept.
     */
    @SerializedName("brokerId")
    private String brokerId;

    @SerializedName("longUnrealizePLByCost")
    private double longUnrealizePLByCost;

    @SerializedName("accountNo")
    private String accountNo;

    @SerializedName("longPercentUnrealizePL")
    private double longPercentUnrealizePL;

    @SerializedName("symbol")
    private String symbol;

    @SerializedName("longPercentUnrealizePLByCost")
    private double longPercentUnrealizePLByCost;

    @SerializedName("underlying")
    private String underlying;

    @SerializedName("longOptionsValue")
    private double longOptionsValue;

    @SerializedName("securityType")
    private String securityType;

    @SerializedName("longMarketValue")
    private double longMarketValue;

    /**
     * lastTradingDate is raw text; its format depends entirely on the JSON.
     */
    @SerializedName("lastTradingDate")
    private String lastTradingDate;

    @SerializedName("shortUnrealizePL")
    private double shortUnrealizePL;

    /**
     * multiplier is a double, so fractional multipliers are accepted.
     */
    @SerializedName("multiplier")
    private double multiplier;

    @SerializedName("shortPercentUnrealizePL")
    private double shortPercentUnrealizePL;

    @SerializedName("currency")
    private String currency;

    @SerializedName("shortUnrealizePLByCost")
    private double shortUnrealizePLByCost;

    @SerializedName("currentXRT")
    private double currentXRT;

    @SerializedName("reference")
    private double reference;

    @SerializedName("shortPercentUnrealizePLByCost")
    private double shortPercentUnrealizePLByCost;

    /**
     * asOfDateXRT is a string, unlike the numeric XRT fields.
     */
    @SerializedName("asOfDateXRT")
    private String asOfDateXRT;

    @SerializedName("shortOptionsValue")
    private double shortOptionsValue;

    @SerializedName("hasLongPosition")
    private boolean hasLongPosition;

    @SerializedName("shortMarketValue")
    private double shortMarketValue;

    @SerializedName("startLongPosition")
    private int startLongPosition;

    /**
     * Only average price and cost have THB variants, and each one is bound from its own key.
     */
    @SerializedName("longAvgPriceTHB")
    private double longAvgPriceTHB;

    @SerializedName("actualLongPosition")
    private int actualLongPosition;

    @SerializedName("shortAvgPriceTHB")
    private double shortAvgPriceTHB;

    @SerializedName("availableLongPosition")
    private int availableLongPosition;

    @SerializedName("shortAmountCurrency")
    private double shortAmountCurrency;

    @SerializedName("startLongPrice")
    private double startLongPrice;

    @SerializedName("longAmountCurrency")
    private double longAmountCurrency;

    @SerializedName("startLongCost")
    private double startLongCost;

    @SerializedName("longMarketValueCurrency")
    private double longMarketValueCurrency;

    @SerializedName("longAvgPrice")
    private double longAvgPrice;

    @SerializedName("shortMarketValueCurrency")
    private double shortMarketValueCurrency;

    @SerializedName("longAvgCost")
    private double longAvgCost;

    @SerializedName("longUnrealizePLCurrency")
    private double longUnrealizePLCurrency;

    @SerializedName("shortAvgCostTHB")
    private double shortAvgCostTHB;

    @SerializedName("shortUnrealizePLCurrency")
    private double shortUnrealizePLCurrency;

    @SerializedName("longAvgCostTHB")
    private double longAvgCostTHB;

    /**
     * This key and its short counterpart use "Unrealized", unlike the other unrealized keys.
     */
    @SerializedName("longUnrealizedPLByCostCurrency")
    private double longUnrealizedPLByCostCurrency;

    @SerializedName("openLongPosition")
    private int openLongPosition;

    @SerializedName("shortUnrealizedPLByCostCurrency")
    private double shortUnrealizedPLByCostCurrency;

    @SerializedName("closeLongPosition")
    private int closeLongPosition;

    @SerializedName("longAmountByCostCurrency")
    private double longAmountByCostCurrency;

    @SerializedName("startXRTLong")
    private double startXRTLong;

    @SerializedName("shortAmountByCostCurrency")
    private double shortAmountByCostCurrency;

    @SerializedName("startXRTLongCost")
    private double startXRTLongCost;

    @SerializedName("avgXRTLong")
    private double avgXRTLong;

    @SerializedName("avgXRTLongCost")
    private double avgXRTLongCost;

    /**
     * The getters are final, and their order does not follow the field order, so search by name
     * when adding one.
     */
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

    /**
     * Boolean getters use the get prefix; Gson binds fields directly, so getter names do not
     * affect parsing.
     */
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

    /**
     * reference is returned as a plain double with no derivation.
     */
    public final double getReference() {
        return reference;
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

    /**
     * multiplier is returned as parsed.
     */
    public final double getMultiplier() {
        return multiplier;
    }
}
