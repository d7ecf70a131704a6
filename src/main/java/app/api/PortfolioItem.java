package app.api;

import com.google.gson.annotations.SerializedName;

/**
 * One position of an equity account's portfolio (GET .../accounts/{a}/portfolios, "items").
 */
public class PortfolioItem {
    @SerializedName("positionType")
    private String positionType;
    @SerializedName("volume")
    private double volume;
    @SerializedName("amount")
    private double amount;
    @SerializedName("marketValue")
    private double marketValue;
    @SerializedName("unrealizedPl")
    private double unrealizedPl;
    @SerializedName("realizedPl")
    private double realizedPl;
    @SerializedName("cleared")
    private boolean cleared;

    public final String getPositionType() {
        return positionType;
    }

    public final double getVolume() {
        return volume;
    }

    public final double getAmount() {
        return amount;
    }

    public final double getMarketValue() {
        return marketValue;
    }

    public final double getUnrealizedPl() {
        return unrealizedPl;
    }

    public final double getRealizedPl() {
        return realizedPl;
    }

    public final boolean isCleared() {
        return cleared;
    }
}
