package app.model;

import app.json.FieldKey;

public class PortfolioRequest {
    @FieldKey(value = "filterUnderlying")
    public String filterUnderlying;

    /**
     * Both flags default to false, so nothing is requested unless a flag is set.
     */
    @FieldKey(value = "requestPortfolio")
    public boolean requestPortfolio;

    @FieldKey(value = "requestOrder")
    public boolean requestOrder;
}
