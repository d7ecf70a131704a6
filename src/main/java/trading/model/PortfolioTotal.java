/*
 * Holds the portfolio-wide total row as bound by Gson. Each double field is filled from the JSON
 * key in its @SerializedName, and the getters read it back unchanged. Keys missing from the JSON
 * leave 0.
 */
package trading.model;

import com.google.gson.annotations.SerializedName;

/**
 * Aggregate row ("totalPortfolio") for {@link PortfolioResponse}.
 */
public class PortfolioTotal {

    /**
     * These values are taken as sent; nothing here sums the individual positions to check them.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("marketValue")
    private double marketValue;

    @SerializedName("amountByCost")
    private double amountByCost;

    @SerializedName("unrealizePL")
    private double unrealizePL;

    @SerializedName("unrealizePLByCost")
    private double unrealizePLByCost;

    /**
     * These keys spell "realize", not "realized". The annotation must match the JSON key exactly.
     */
    @SerializedName("realizePL")
    private double realizePL;

    @SerializedName("realizePLByCost")
    private double realizePLByCost;

    @SerializedName("percentUnrealizePL")
    private double percentUnrealizePL;

    @SerializedName("percentUnrealizePLByCost")
    private double percentUnrealizePLByCost;

    @SerializedName("optionsValue")
    private double optionsValue;

    /**
     * The getters are final, so subclasses cannot change what they return.
     */
    public final double getAmount() {
        return amount;
    }

    public final double getMarketValue() {
        return marketValue;
    }

    public final double getRealizePL() {
        return realizePL;
    }

    public final double getRealizePLByCost() {
        return realizePLByCost;
    }

    public final double getUnrealizePL() {
        return unrealizePL;
    }

    public final double getUnrealizePLByCost() {
        return unrealizePLByCost;
    }
}
