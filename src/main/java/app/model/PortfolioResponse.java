package app.model;

import app.json.FieldKey;
import java.util.List;

public class PortfolioResponse {
    /**
     * Both lists use PortfolioEntry, and both stay null until assigned.
     */
    @FieldKey(value = "portfolios")
    public List<PortfolioEntry> portfolios;

    @FieldKey(value = "orders")
    public List<PortfolioEntry> orders;

    @FieldKey(value = "success")
    public boolean success;

    @FieldKey(value = "errorMessage")
    public String errorMessage;
}
