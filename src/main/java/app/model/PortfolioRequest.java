/*
 * Gson request body naming an underlying filter, with two flags saying whether portfolios and
 * orders are wanted.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class PortfolioRequest {
    @SerializedName(value = "filterUnderlying")
    public String filterUnderlying;

    @SerializedName(value = "requestPortfolio")
    public boolean requestPortfolio;

    @SerializedName(value = "requestOrder")
    public boolean requestOrder;
}
